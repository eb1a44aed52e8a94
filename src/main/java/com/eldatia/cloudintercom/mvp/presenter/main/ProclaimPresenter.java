/*
 * Loads the proclaim list page by page. On first load, initData fires the model's remarkUnread
 * call, then requests page 1 of ProclaimEntity and passes the whole entity to the view. loadMore
 * requests the given page and passes only the entity's list field to afterLoadMore.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.common.entity.http.ProclaimEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.main.ProclaimContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ProclaimPresenter extends BasePresenter<ProclaimContract.Model, ProclaimContract.View>
        implements ProclaimContract.Presenter {

    @Inject
    public ProclaimPresenter(ProclaimContract.Model model, ProclaimContract.View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        // Uses subscribe rather than subscribeWith and discards the result, so this request is not
        // tied to the returned Disposable, and cancelling that Disposable does not stop it. Both
        // callbacks are empty.
        mModel.remarkUnread().subscribe(new NoProgressObserver<>(mView,
                new ObserverCallback<Object>() {
                    @Override
                    public void onNext(Object entity) {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                }));
        mView.beforeInitData();
        return mModel.getProclaimList(1).subscribeWith(new NoProgressObserver<>(mView,
                new ObserverCallback<ProclaimEntity>() {
                    @Override
                    public void onNext(ProclaimEntity listResultEntity) {
                        mView.showSuccessView(listResultEntity);

                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed first load only dismisses the loading view. Errors from
                        // loadMore go to afterLoadMoreError instead.
                        mView.dismissLoading();
                    }
                }));
    }


    @Override
    public Disposable loadMore(int page) {
        return mModel.getProclaimList(page).subscribeWith(new NoProgressObserver<>(mView,
                new ObserverCallback<ProclaimEntity>() {
                    @Override
                    public void onNext(ProclaimEntity entity) {
                        mView.afterLoadMore(entity.list);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.afterLoadMoreError(t);
                    }
                }));
    }
}
