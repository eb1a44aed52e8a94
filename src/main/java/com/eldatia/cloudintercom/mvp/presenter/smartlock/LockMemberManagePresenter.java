/*
 * Loads one page of lock members for a list screen. It shows loading, fetches the page through the
 * model as an RxJava stream, and hands the items to the view before hiding the indicator.
 */
package com.eldatia.cloudintercom.mvp.presenter.smartlock;

import com.blackflagbin.common.base.BasePresenter;
import com.blackflagbin.common.http.subscribers.NoProgressObserver;
import com.blackflagbin.common.http.subscribers.ObserverCallBack;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockMemberManageContract;
import com.eldatia.cloudintercom.mvp.model.smartlock.LockMemberManageModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class LockMemberManagePresenter extends BasePresenter<LockMemberManageContract.ILockMemberManageModel, LockMemberManageContract.ILockMemberManageView>
        implements LockMemberManageContract.ILockMemberManagePresenter {

    public LockMemberManagePresenter(LockMemberManageContract.ILockMemberManageView view) {
        super(view);
    }

    @Override
    protected LockMemberManageContract.ILockMemberManageModel getModel() {
        return new LockMemberManageModel();
    }

    @Override
    public Disposable initData() {
        // There is no startup load; the list is fetched only through getLockList, so this returns
        // null.
        return null;
    }

    @Override
    public Disposable getLockList(int pageIndex) {
        mView.showLoading();
        return mModel.getLockList(pageIndex).subscribeWith(new NoProgressObserver<Object>(false, false, "", mView, new ObserverCallBack<Object>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                // The result is cast to a raw List, so a response that is not a list fails here
                // with ClassCastException.
                mView.getLockListSuc((List) o);
                mView.dismissLoading();
            }

            @Override
            public void onCacheNext(String cacheData) {

            }
        }));
    }
}
