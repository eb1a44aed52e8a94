/*
 * Drives the main screen through three requests. initData fetches one MainDataEntity, broadcasts
 * it on the default EventBus and shows it. loadMore fetches later pages of MultiItemEntity rows.
 * remarkProclaimUnread sends a request for a single id and ignores its result. Each method returns
 * its subscription's Disposable so the caller can cancel it.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.mvp.contract.main.MainContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View>
        implements MainContract.Presenter {

    private static final int PAGE_SIZE = 10;

    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View mView) {
        super(model, mView);
    }

    @Override
    public Disposable initData() {
        return mModel.getMainData().subscribeWith(new NoProgressObserver<>(mView,
                new ObserverCallback<MainDataEntity>() {
                    @Override
                    public void onNext(MainDataEntity entity) {
                        // The entity is posted under the tag "reset_mine_fragmet" before the view
                        // shows it, so EventBus subscribers get the same data object that the main
                        // view displays.
                        EventBus.getDefault().post(new EventBusEntity("reset_mine_fragmet", entity));
                        mView.showSuccessView(entity);
                        // Both the inline loading state and the dialog loading state are closed,
                        // on success here and again on error, so whichever one the view showed is
                        // cleared.
                        mView.dismissLoading();
                        mView.dismissDialogLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.dismissLoading();
                        mView.dismissDialogLoading();
                    }
                }));
    }

    @Override
    public Disposable loadMore(int page) {
        return mModel.getMainLoadMoreData(page).subscribeWith(new NoProgressObserver<>(mView,
                new ObserverCallback<List<MultiItemEntity>>() {
                    @Override
                    public void onNext(List<MultiItemEntity> entities) {
                        mView.setLoadMoreAdapter(entities);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.setLoadMoreError(t);
                    }
                }));
    }

    @Override
    public Disposable remarkProclaimUnread(int id) {
        // Subscribes through ProgressObserver rather than the NoProgressObserver used by the other
        // calls. Both callbacks are empty, so success and failure change nothing in the view
        // beyond what the observer itself does.
        return mModel.remarkProclaimUnread(id).subscribeWith(new ProgressObserver<>(mView,
                new ObserverCallback<Object>() {
                    @Override
                    public void onNext(Object entity) {
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                }));
    }
}
