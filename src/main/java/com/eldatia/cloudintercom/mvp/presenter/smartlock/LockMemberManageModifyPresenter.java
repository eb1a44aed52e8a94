/*
 * Drives a screen that edits or removes one lock member. Each action shows loading, asks the model
 * for an RxJava stream and subscribes an observer that reports success to the view. The returned
 * Disposable lets the caller cancel the request. The two requests keep no state of their own
 * beyond mView and mModel.
 */
package com.eldatia.cloudintercom.mvp.presenter.smartlock;

import com.blackflagbin.common.base.BasePresenter;
import com.blackflagbin.common.http.subscribers.NoProgressObserver;
import com.blackflagbin.common.http.subscribers.ObserverCallBack;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockMemberManageModifyContract;
import com.eldatia.cloudintercom.mvp.model.smartlock.LockMemberManageModifyModel;

import io.reactivex.disposables.Disposable;

public class LockMemberManageModifyPresenter extends BasePresenter<LockMemberManageModifyContract.ILockMemberManageModifyModel,LockMemberManageModifyContract.ILockMemberManageModifyView>
        implements LockMemberManageModifyContract.ILockMemberManageModifyPresenter{

    public LockMemberManageModifyPresenter(LockMemberManageModifyContract.ILockMemberManageModifyView view) {
        super(view);
    }

    @Override
    protected LockMemberManageModifyContract.ILockMemberManageModifyModel getModel() {
        // A new model instance is created on every call.
        return new LockMemberManageModifyModel();
    }

    @Override
    public Disposable initData() {
        // Nothing is loaded on start, so callers get null instead of a Disposable and must check
        // before disposing it.
        return null;
    }

    @Override
    public Disposable deleteLock(String userId) {
        // Loading is shown before subscribing. onNext hides it only after deleteLockSuc, so the
        // view learns of success while the indicator is still up.
        mView.showLoading();
        return mModel.deleteLock(userId).subscribeWith(new NoProgressObserver<Object>(false, false, "", mView, new ObserverCallBack<Object>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                mView.deleteLockSuc();
                mView.dismissLoading();
            }

            @Override
            public void onCacheNext(String cacheData) {

            }
        }));
    }

    @Override
    public Disposable updateLock(String userId, String name, String blockId, int gender, long start, long deadline, int privilege) {
        mView.showLoading();
        return mModel.updateLock(userId, name, blockId, gender, start, deadline, privilege).subscribeWith(new NoProgressObserver<Object>(false, false, "", mView, new ObserverCallBack<Object>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                mView.updateLockSuc();
                mView.dismissLoading();
            }

            @Override
            public void onCacheNext(String cacheData) {

            }
        }));
    }
}
