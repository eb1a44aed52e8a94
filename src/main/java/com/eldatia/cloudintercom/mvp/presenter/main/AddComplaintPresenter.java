/*
 * Loads the main data for the complaint screen through the model and hands it to the view,
 * wrapping the request in the view's loading indicator. initData shows loading before it
 * subscribes and clears it on success or error. loadMore subscribes to the model's paged request
 * for the given page number.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.main.AddComplaintContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class AddComplaintPresenter extends BasePresenter<AddComplaintContract.Model, AddComplaintContract.View> implements AddComplaintContract.Presenter {

    @Inject
    public AddComplaintPresenter(AddComplaintContract.Model model, AddComplaintContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        // Shown before subscribing. onNext and onError both dismiss it, so either outcome clears
        // the indicator.
        mView.showLoading();
        return mModel.getMainData()
                .subscribeWith(new NoProgressObserver<>(mView, new ObserverCallback<MainDataEntity>() {
                    @Override
                    public void onNext(MainDataEntity mainDataEntity) {
                        // The data reaches the view before the indicator is dismissed, so the
                        // content is in place when loading ends.
                        mView.showSuccessView(mainDataEntity);
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the indicator is cleared, and no error view is shown
                        // from here.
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
