/*
 * Handles the system-message screen through two separate requests. initData sends the model's
 * remarkUnread request and does nothing with its reply. The message list comes through loadMore,
 * which hands a page's list to afterLoadMore or passes the error to afterLoadMoreError.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.common.entity.http.SystemMessageEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.main.SystemMsgContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SystemMsgPresenter extends BasePresenter<SystemMsgContract.Model, SystemMsgContract.View> implements SystemMsgContract.Presenter {
    @Inject
    public SystemMsgPresenter(SystemMsgContract.Model model, SystemMsgContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        // This uses subscribe, not subscribeWith, and the method then returns null, so callers get
        // a null Disposable and no handle on this request.
        mModel.remarkUnread().subscribe(new NoProgressObserver<>(mView, new ObserverCallback() {
            @Override
            public void onNext(Object entity) {

            }

            @Override
            public void onError(Throwable e) {

            }
        }));
        return null;
    }

    @Override
    public Disposable loadMore(int index) {
        // Errors go to afterLoadMoreError with the original Throwable, so the view decides how a
        // failed page is shown.
        return mModel.getSystemMsgData(index).subscribeWith(new NoProgressObserver<>(mView, new ObserverCallback<SystemMessageEntity>() {
            @Override
            public void onNext(SystemMessageEntity entity) {
                mView.afterLoadMore(entity.list);
            }

            @Override
            public void onError(Throwable e) {
                mView.afterLoadMoreError(e);
            }
        }));
    }
}
