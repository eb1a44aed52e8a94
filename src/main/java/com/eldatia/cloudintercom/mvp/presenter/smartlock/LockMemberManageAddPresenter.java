/*
 * Adds a user to a lock through the model and reports success to the view. addLockUser raises the
 * view's loading indicator, subscribes with a NoProgressObserver, and in onNext calls
 * addLockUserSuc and then dismisses loading. The model is created by getModel, and initData starts
 * no work and returns null.
 */
package com.eldatia.cloudintercom.mvp.presenter.smartlock;

import com.blackflagbin.common.base.BasePresenter;
import com.blackflagbin.common.http.subscribers.NoProgressObserver;
import com.blackflagbin.common.http.subscribers.ObserverCallBack;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockMemberManageAddContract;
import com.eldatia.cloudintercom.mvp.model.smartlock.LockMemberManageAddModel;

import io.reactivex.disposables.Disposable;

public class LockMemberManageAddPresenter extends BasePresenter<LockMemberManageAddContract.ILockMemberManageAddModel, LockMemberManageAddContract.ILockMemberManageAddView> implements LockMemberManageAddContract.ILockMemberManageAddPresenter {
    public LockMemberManageAddPresenter(LockMemberManageAddContract.ILockMemberManageAddView view) {
        super(view);
    }

    @Override
    protected LockMemberManageAddContract.ILockMemberManageAddModel getModel() {
        return new LockMemberManageAddModel();
    }

    @Override
    public Disposable initData() {
        return null;
    }

    @Override
    public Disposable addLockUser(int region_code, int block_code, String name, String mobile, int type, long start_time, long end_time, int is_real_name) {
        // The loading indicator is raised before subscribing. In this callback it is dismissed
        // only in onNext, after the success notice.
        mView.showLoading();
        // The eight arguments are forwarded in their original order: the region and block codes,
        // type and is_real_name as ints, and start_time and end_time as longs, all unchanged.
        return mModel.addLockUser(region_code,block_code,name,mobile,type,start_time,end_time,is_real_name)
                .subscribeWith(new NoProgressObserver<>(false, false, "", mView, new ObserverCallBack<Object>() {
                    @Override
                    public void onNext(Object obj) {
                        mView.addLockUserSuc();
                        mView.dismissLoading();
                    }

                    @Override
                    public void onCacheNext(String string) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }


}
