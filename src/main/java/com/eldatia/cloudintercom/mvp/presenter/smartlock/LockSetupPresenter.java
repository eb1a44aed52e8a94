/*
 * Backs a lock setup screen that looks up the partitions, blocks, units and rooms of a place and
 * registers a new smart lock. Each lookup takes a key for one level and returns the list for the
 * level below, so a view can narrow the choice step by step by feeding each selection into the
 * next call. Every method subscribes a ProgressObserver to a model stream and passes any result to
 * a matching view callback. Unlike the member presenters, none of these methods calls showLoading
 * or dismissLoading itself.
 */
package com.eldatia.cloudintercom.mvp.presenter.smartlock;

import com.blackflagbin.common.base.BasePresenter;
import com.blackflagbin.common.http.subscribers.ObserverCallBack;
import com.blackflagbin.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockSetupContract;
import com.eldatia.cloudintercom.mvp.model.smartlock.LockSetupModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LockSetupPresenter extends BasePresenter<LockSetupContract.ILockSetupModel, LockSetupContract.ILockSetupView>
        implements LockSetupContract.ILockSetupPresenter {

    public LockSetupPresenter(LockSetupContract.ILockSetupView view) {
        super(view);
    }

    @Override
    protected LockSetupContract.ILockSetupModel getModel() {
        return new LockSetupModel();
    }

    @Override
    public Disposable initData() {
        // Nothing is loaded at start, so this returns null and callers must check it before
        // disposing.
        return null;
    }

    @Override
    public Disposable upLoadSmartLockMsg() {
        return mModel.uploadSmartLockMsg().subscribeWith(new ProgressObserver<Object>(false, false, "", mView, new ObserverCallBack<Object>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onCacheNext(String cacheData) {

            }
        }));
    }

    @Override
    public Disposable getCommunityPartition(String communityName) {
        return mModel.getCommunityPartition(communityName).subscribeWith(new ProgressObserver<Object>(false, false, "", mView, new ObserverCallBack<Object>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The result gets a raw List cast, so a non-list result throws ClassCastException
                // inside onNext.
                mView.getCommunityPartitionSuc((List) o);
            }

            @Override
            public void onCacheNext(String cacheData) {

            }
        }));
    }

    @Override
    public Disposable getBlockList(String communityId) {
        return mModel.getBlockList(communityId).subscribeWith(new ProgressObserver<Object>(false, false, "", mView, new ObserverCallBack<Object>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                mView.getBlockListSuc((List) o);
            }

            @Override
            public void onCacheNext(String cacheData) {

            }
        }));
    }

    @Override
    public Disposable getUnitList(String blockId) {
        return mModel.getUnitList(blockId).subscribeWith(new ProgressObserver<Object>(false, false, "", mView, new ObserverCallBack<Object>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                mView.getUnitListSuc((List) o);
            }

            @Override
            public void onCacheNext(String cacheData) {

            }
        }));
    }

    @Override
    public Disposable getRoomsList(String unitId) {
        return mModel.getRoomsList(unitId).subscribeWith(new ProgressObserver<Object>(false, false, "", mView, new ObserverCallBack<Object>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                mView.getRoomsListSuc((List) o);
            }

            @Override
            public void onCacheNext(String cacheData) {

            }
        }));
    }

    @Override
    public Disposable addSmartLock(String communityId, String partitionId, String blockId, String unitId, String lockCode,
                                   int lockSerial, String lockVersion, int accessType, int galleryId, String lockName,
                                   String lockDescription, String position, String password, String keyLength,
                                   String attacheAddress, String keyPass, String usersPassword) {
        return mModel.addSmartLock(communityId, partitionId, blockId, unitId, lockCode, lockSerial, lockVersion,
                accessType, galleryId, lockName, lockDescription, position, password, keyLength,
                attacheAddress, keyPass, usersPassword)
                .subscribeWith(new ProgressObserver<Object>(false, false, "", mView, new ObserverCallBack<Object>() {
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // Only success is reported, and the view gets no data back from the add.
                        mView.addSmartLockSuc();
                    }

                    @Override
                    public void onCacheNext(String cacheData) {

                    }
                }));
    }
}
