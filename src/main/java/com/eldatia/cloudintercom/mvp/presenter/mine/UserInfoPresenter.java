/*
 * Loads the main data for the user info screen into its view and requests further pages by number.
 * The model and view arrive through the injected constructor and are kept by the base class as
 * mModel and mView. Both request methods subscribe straight away and return the Disposable, so the
 * caller can cancel a request that is still running when the screen goes away.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.mine.UserInfoContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class UserInfoPresenter extends BasePresenter<UserInfoContract.Model, UserInfoContract.View>
        implements UserInfoContract.Presenter {
    @Inject
    public UserInfoPresenter(UserInfoContract.Model model, UserInfoContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        // Loading is shown before the subscription starts. Both onNext and onError dismiss it, so
        // the indicator clears whether the request delivers data or fails.
        mView.showLoading();
        return mModel.getMainData().subscribeWith(new NoProgressObserver<MainDataEntity>(mView, new ObserverCallback<MainDataEntity>() {
            @Override
            public void onNext(MainDataEntity data) {
                mView.showSuccessView(data);
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                mView.dismissLoading();
            }
        }));
    }

    @Override
    public Disposable loadMore(int page) {
        // The page number is passed to the model unchanged, and the Disposable is returned for the
        // caller to track alongside the one from initData.
        return mModel.getMainLoadMoreData(page).subscribeWith(new NoProgressObserver<List<MultiItemEntity>>(mView, new ObserverCallback<List<MultiItemEntity>>() {
            @Override
            public void onNext(List<MultiItemEntity> data) {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        }));
    }
}
