/*
 * Presents the complaint list. It asks the model for a page of ComplaintOrRepairEntity items and
 * passes the result to the view, with separate view callbacks for the first load and for later
 * pages. initData always requests page 1, while loadMore requests whatever page the caller passes.
 * Both return the subscription's Disposable so the caller can cancel the request.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.common.entity.http.ComplaintOrRepairEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.main.ComplaintContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class ComplaintPresenter extends BasePresenter<ComplaintContract.Model, ComplaintContract.View>
        implements ComplaintContract.Presenter {

    @Inject
    public ComplaintPresenter(ComplaintContract.Model model, ComplaintContract.View mView) {
        super(model, mView);
    }

    @Override
    public Disposable initData() {
        // Runs before the subscription is made, so the view's first-load hook comes before
        // showSuccessView or dismissLoading for this request.
        mView.beforeInitData();
        return mModel.getComplaintListData(1).subscribeWith(new NoProgressObserver<>(mView,
                new ObserverCallback<List<ComplaintOrRepairEntity>>() {
                    @Override
                    public void onNext(List<ComplaintOrRepairEntity> listResultEntity) {
                        mView.showSuccessView(listResultEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed first load only dismisses the loading view and drops the
                        // throwable. loadMore, by contrast, forwards its error to
                        // afterLoadMoreError.
                        mView.dismissLoading();
                    }
                }));
    }

    @Override
    public Disposable loadMore(int page) {
        return mModel.getComplaintListData(page).subscribeWith(new NoProgressObserver<>(mView,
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
