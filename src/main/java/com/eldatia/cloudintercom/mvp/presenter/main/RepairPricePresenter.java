/*
 * Loads the repair price list and hands it to the view. initData subscribes to the model's list
 * stream through a NoProgressObserver bound to the view and returns the subscription so the caller
 * can dispose it.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.common.entity.http.RepairPriceEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.main.RepairPriceContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class RepairPricePresenter extends BasePresenter<RepairPriceContract.Model, RepairPriceContract.View> implements RepairPriceContract.Presenter {
    /**
     * The model and view are injected here and reached through mModel and mView in the methods
     * below.
     */
    @Inject
    public RepairPricePresenter(RepairPriceContract.Model model, RepairPriceContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        // On success the whole list goes to showSuccessView; on failure only dismissLoading runs,
        // so this presenter shows no error view of its own.
        return mModel.getRepairPriceListData().subscribeWith(new NoProgressObserver<>(mView, new ObserverCallback<List<RepairPriceEntity>>() {
            @Override
            public void onNext(List<RepairPriceEntity> entity) {
                mView.showSuccessView(entity);
            }

            @Override
            public void onError(Throwable e) {
                mView.dismissLoading();
            }
        }));
    }
}
