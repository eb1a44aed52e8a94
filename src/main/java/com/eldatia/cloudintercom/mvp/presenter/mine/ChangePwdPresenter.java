/*
 * Loads main data for the change-password screen and passes it to the view, alongside a paged
 * request. initData raises the loading indicator, subscribes to the model's main data, and
 * dismisses the indicator on either outcome, showing the entity first when it succeeds. Both
 * methods hand back their subscription so the caller can dispose it with the screen.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.mine.ChangePwdContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class ChangePwdPresenter extends BasePresenter<ChangePwdContract.Model, ChangePwdContract.View> implements ChangePwdContract.Presenter {
    @Inject
    public ChangePwdPresenter(ChangePwdContract.Model model, ChangePwdContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        mView.showLoading();
        return mModel.getMainData().subscribeWith(new NoProgressObserver<>(mView, new ObserverCallback<MainDataEntity>() {
            @Override
            public void onNext(MainDataEntity entity) {
                // The entity reaches showSuccessView before dismissLoading, and onError skips
                // straight to dismissing with no error view.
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
        // The page index is forwarded as is, and the caller keeps the returned Disposable to
        // cancel this request.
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
