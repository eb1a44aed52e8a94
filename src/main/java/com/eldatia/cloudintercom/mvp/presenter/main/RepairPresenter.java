/*
 * Presents the repair list in the same way as the complaint list, with the model's
 * getRepairListData as the source. initData prepares the view and requests page 1, showing the
 * result through showSuccessView. loadMore requests the given page and reports through
 * afterLoadMore or afterLoadMoreError. Each method returns its subscription's Disposable so the
 * caller can cancel it.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.common.entity.http.ComplaintOrRepairEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.main.RepairContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class RepairPresenter extends BasePresenter<RepairContract.Model, RepairContract.View>
        implements RepairContract.Presenter {

    @Inject
    public RepairPresenter(RepairContract.Model model, RepairContract.View mView) {
        super(model, mView);
    }


    @Override
    public Disposable initData() {
        // Runs before the subscription is made, so the view's first-load hook comes ahead of any
        // callback for this request.
        mView.beforeInitData();
        return mModel.getRepairListData(1).subscribeWith(new NoProgressObserver<>(mView,
                new ObserverCallback<List<ComplaintOrRepairEntity>>() {
                    @Override
                    public void onNext(List<ComplaintOrRepairEntity> listResultEntity) {
                        mView.showSuccessView(listResultEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed first load only dismisses the loading view, and the throwable
                        // is not passed on.
                        mView.dismissLoading();
                    }
                }));
    }

    @Override
    public Disposable loadMore(int page) {
        return mModel.getRepairListData(page).subscribeWith(new NoProgressObserver<>(mView,
                new ObserverCallback<List<ComplaintOrRepairEntity>>() {
                    @Override
                    public void onNext(List<ComplaintOrRepairEntity> listResultEntity) {
                        mView.afterLoadMore(listResultEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.afterLoadMoreError(t);
                    }
                }));
    }
}
