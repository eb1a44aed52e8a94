/*
 * Pages through smart-lock messages, ten per request. Page 1 calls beforeInitData, then hands the
 * entity's list to showSuccessView and dismisses loading. Any other page hands its list to
 * afterLoadMore. Either kind of failure dismisses loading and shows a fixed network-error message.
 * This presenter takes only the view in its constructor, and its model comes from getModel rather
 * than from injection.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.blackflagbin.common.base.BasePresenter;
import com.blackflagbin.common.http.subscribers.NoProgressObserver;
import com.blackflagbin.common.http.subscribers.ObserverCallBack;
import com.eldatia.cloudintercom.common.entity.http.SmartLockMessageEntity;
import com.eldatia.cloudintercom.mvp.contract.main.SmartLockMsgContract;
import com.eldatia.cloudintercom.mvp.model.main.SmartLockMsgModel;

import io.reactivex.disposables.Disposable;

public class SmartLockMsgPresenter extends BasePresenter<SmartLockMsgContract.ISmartLockMsgModel, SmartLockMsgContract.ISmartLockMsgView> implements SmartLockMsgContract.ISmartLockMsgPresenter {

    public SmartLockMsgPresenter(SmartLockMsgContract.ISmartLockMsgView iSmartLockMsgView) {
        super(iSmartLockMsgView);
    }

    /**
     * Returns a new SmartLockMsgModel on every call, with no injection involved.
     */
    @Override
    protected SmartLockMsgContract.ISmartLockMsgModel getModel() {
        return new SmartLockMsgModel();
    }

    @Override
    public Disposable initData() {
        // With no argument, loading starts at page 1 and takes the first-page branch below.
        return initData(1);
    }

    @Override
    public Disposable initData(int first) {
        // The string carries the page number and a fixed page size of 10 and is passed to the
        // observer along with two false flags; for first = 3 it ends in "/3/10".
        String url = "https://api.example/api/user/message/lock/list/" + first + "/10";
        // Only a value of exactly 1 is treated as the first page. Every other value, including 0
        // or a negative number, takes the afterLoadMore branch.
        if (first == 1) {
            mView.beforeInitData();
            return mModel.getSmartLockMsgData(first).subscribeWith(new NoProgressObserver<SmartLockMessageEntity>(false,false,url, mView, new ObserverCallBack<SmartLockMessageEntity>() {
                @Override
                public void onNext(SmartLockMessageEntity entity) {
                    // Only entity.list reaches the view. Loading is dismissed after the list is
                    // shown, while later pages do not call dismissLoading on success.
                    mView.showSuccessView(entity.list);
                    mView.dismissLoading();
                }

                @Override
                public void onCacheNext(String cache) {

                }

                @Override
                public void onError(Throwable e) {
                    mView.dismissLoading();
                    mView.showErrorView("网络异常");
                }
            }));
        } else {
            return mModel.getSmartLockMsgData(first).subscribeWith(new NoProgressObserver<SmartLockMessageEntity>(false,false,url, mView, new ObserverCallBack<SmartLockMessageEntity>() {
                @Override
                public void onNext(SmartLockMessageEntity entity) {
                    mView.afterLoadMore(entity.list);
                }

                @Override
                public void onCacheNext(String cache) {

                }

                @Override
                public void onError(Throwable e) {
                    mView.dismissLoading();
                    mView.showErrorView("网络异常");
                }
            }));
        }
    }
}
