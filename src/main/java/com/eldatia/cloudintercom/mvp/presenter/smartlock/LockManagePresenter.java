/*
 * Forwards lock management actions to the model and reports each success back to the view through
 * its own callback. The actions are deleting a lock, updating its details, and fetching partition,
 * block, unit and room lists. Every request subscribes with a ProgressObserver and returns its
 * Disposable, except smartLockModifyAndSave and initData, which return null. The class keeps no
 * state between calls, so every id or code comes from the caller.
 */
package com.eldatia.cloudintercom.mvp.presenter.smartlock;

import com.blackflagbin.common.base.BasePresenter;
import com.blackflagbin.common.http.subscribers.ObserverCallBack;
import com.blackflagbin.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockManageContract;
import com.eldatia.cloudintercom.mvp.model.smartlock.LockManageModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LockManagePresenter extends BasePresenter<LockManageContract.ILockManageModel, LockManageContract.ILockManageView> implements LockManageContract.ILockManagePresenter {

    public LockManagePresenter(LockManageContract.ILockManageView view) {
        super(view);
    }

    @Override
    protected LockManageContract.ILockManageModel getModel() {
        return new LockManageModel();
    }

    @Override
    public Disposable smartLockDelete(String smartLockId) {
        // The lock id goes to the model unchanged. The view only learns of success, through
        // smartLockDeleteSuc; the emitted object itself is not read.
        return mModel.smartLockDelete(smartLockId)
                .subscribeWith(new ProgressObserver<>(false, false, "", mView, new ObserverCallBack<Object>() {
                    @Override
                    public void onNext(Object obj) {
                        mView.smartLockDeleteSuc();
                    }

                    @Override
                    public void onCacheNext(String string) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    @Override
    public Disposable getCommunityPartition(String area_id) {
        // The emitted object is cast unchecked to a raw List before reaching
        // getCommunityPartitionSuc, so the model must emit a List here. The block, unit and room
        // lookups below follow the same pattern.
        return mModel.getCommunityPartition(area_id)
                .subscribeWith(new ProgressObserver<>(false, false, "", mView, new ObserverCallBack<Object>() {
                    @Override
                    public void onNext(Object obj) {
                        mView.getCommunityPartitionSuc((List) obj);
                    }

                    @Override
                    public void onCacheNext(String string) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    @Override
    public Disposable getBlockList(String region_code) {
        // Each list lookup is independent here. A region code, block code or unit code taken from
        // one result is passed in again by the caller for the next level.
        return mModel.getBlockList(region_code)
                .subscribeWith(new ProgressObserver<>(false, false, "", mView, new ObserverCallBack<Object>() {
                    @Override
                    public void onNext(Object obj) {
                        mView.getBlockListSuc((List) obj);
                    }

                    @Override
                    public void onCacheNext(String string) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    @Override
    public Disposable getUnitList(String block_code) {
        return mModel.getUnitList(block_code)
                .subscribeWith(new ProgressObserver<>(false, false, "", mView, new ObserverCallBack<Object>() {
                    @Override
                    public void onNext(Object obj) {
                        mView.getUnitListSuc((List) obj);
                    }

                    @Override
                    public void onCacheNext(String string) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    @Override
    public Disposable getRoomsList(String unit_code) {
        // The room list is delivered to getRoomsListSuc through the same unchecked List cast as
        // the other lookups.
        return mModel.getRoomsList(unit_code)
                .subscribeWith(new ProgressObserver<>(false, false, "", mView, new ObserverCallBack<Object>() {
                    @Override
                    public void onNext(Object obj) {
                        mView.getRoomsListSuc((List) obj);
                    }

                    @Override
                    public void onCacheNext(String string) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    @Override
    public Disposable smartLockModifyAndSave() {
        // No request is made, so callers receive null and must not dispose it unguarded.
        return null;
    }

    @Override
    public Disposable updateSmartLock(String smart_lock_id, String area_id, String block_id, String unit_id, String room_id, String property_limited_time, String rental_status, String rental_type, String is_real_name, String real_name, String mobile) {
        // All eleven values are strings, passed to the model in the same order as they arrive.
        // Swapping two arguments of the same type would not be caught at compile time. Success is
        // reported through smartLockUpdateSuc.
        return mModel.updateSmartLock(smart_lock_id, area_id, block_id, unit_id, room_id, property_limited_time, rental_status, rental_type, is_real_name, real_name, mobile)
                .subscribeWith(new ProgressObserver<>(false, false, "", mView, new ObserverCallBack<Object>() {
                    @Override
                    public void onNext(Object obj) {
                        mView.smartLockUpdateSuc();
                    }

                    @Override
                    public void onCacheNext(String string) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    @Override
    public Disposable initData() {
        // initData starts nothing and returns null.
        return null;
    }
}
