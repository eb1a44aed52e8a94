/*
 * Loads the main data for the repair screen through the model and passes it to the view, showing
 * the loading indicator while the request runs. initData shows loading first and dismisses it from
 * both the success and error callbacks. loadMore subscribes to the model's paged request for the
 * requested page.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.main.AddRepairContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class AddRepairPresenter extends BasePresenter<AddRepairContract.Model, AddRepairContract.View> implements AddRepairContract.Presenter {

    @Inject
    public AddRepairPresenter(AddRepairContract.Model model, AddRepairContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        // Shown before subscribing, and cleared by whichever of onNext or onError runs, so a
        // failed request does not leave the indicator up.
        mView.showLoading();
        return mModel.getMainData()
                .subscribeWith(new NoProgressObserver<>(mView, new ObserverCallback<MainDataEntity>() {
                    @Override
                    public void onNext(MainDataEntity mainDataEntity) {
                        // The view receives the entity first, and then loading is dismissed.
                        mView.showSuccessView(mainDataEntity);
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the indicator is cleared, with no error view from here.
                        mView.dismissLoading();
                    }
                }));
    }

    @Override
    public Disposable loadMore(int page) {
        return mModel.getMainLoadMoreData(page)
                .subscribeWith(new NoProgressObserver<>(mView, new ObserverCallback<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> multiItemEntities) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }
}
