/*
 * Loads the main data for the door-choosing screen into its view and requests further pages by
 * number. The model and view come through the injected constructor and are kept by the base class
 * as mModel and mView. Each method subscribes immediately and returns the Disposable, which the
 * caller should keep so the request can be cancelled with the screen.
 */
package com.eldatia.cloudintercom.mvp.presenter.openlock;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.openlock.ChooseDoorContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class ChooseDoorPresenter extends BasePresenter<ChooseDoorContract.Model, ChooseDoorContract.View>
        implements ChooseDoorContract.Presenter {
    @Inject
    public ChooseDoorPresenter(ChooseDoorContract.Model model, ChooseDoorContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        // The loading indicator is raised before subscribing and is dismissed on both the data
        // path and the error path, so a failed load does not leave it showing.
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
        // The page argument goes to the model as is, and the subscription is returned rather than
        // stored here.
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
