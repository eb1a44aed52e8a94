/*
 * Loads main data for this screen and passes it to the view, and also offers a paged request.
 * initData shows the loading indicator before subscribing, and both outcomes dismiss it, so it is
 * closed whether the request succeeds or fails. Each method returns its subscription so the caller
 * can dispose it.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.main.SharePwdContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class SharePwdPresenter extends BasePresenter<SharePwdContract.Model, SharePwdContract.View> implements SharePwdContract.Presenter {
    @Inject
    public SharePwdPresenter(SharePwdContract.Model model, SharePwdContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        mView.showLoading();
        return mModel.getMainData().subscribeWith(new NoProgressObserver<>(mView, new ObserverCallback<MainDataEntity>() {
            @Override
            public void onNext(MainDataEntity entity) {
                // showSuccessView runs before dismissLoading, so the view receives the entity
                // while the indicator is still up.
                mView.showSuccessView(entity);
                mView.dismissLoading();
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
            }

        }));
    }

    @Override
    public Disposable loadMore(int index) {
        // The page index goes to the model unchanged, and the returned Disposable is the caller's
        // only handle on this request.
        return mModel.getMainLoadMoreData(index).subscribeWith(new NoProgressObserver<>(mView, new ObserverCallback<List<MultiItemEntity>>() {
            @Override
            public void onNext(List<MultiItemEntity> entity) {

            }

            @Override
            public void onError(Throwable e) {

            }
        }));
    }
}
