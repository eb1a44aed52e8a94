/*
 * Presenter for the feedback screen. initData loads the main data entity through the model, hands
 * it to the view and keeps the loading indicator up until the request ends. initData and loadMore
 * each return the Disposable of their subscription, which gives the caller a handle to stop the
 * request.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.mine.FeedBackContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.Model, FeedBackContract.View> implements FeedBackContract.Presenter {
  @Inject
  public FeedBackPresenter(FeedBackContract.Model model, FeedBackContract.View view) {
	super(model, view);
  }

  @Override
  public Disposable initData() {
    // The loading indicator is shown before the subscription starts, so a result that arrives
    // synchronously still finds it showing and can dismiss it.
    mView.showLoading();
    return mModel.getMainData().subscribeWith(new NoProgressObserver<MainDataEntity>(mView, new ObserverCallback<MainDataEntity>() {
      @Override
      public void onNext(MainDataEntity mainDataEntity) {
        // On success the view gets the entity first and the indicator is then removed. A failure
        // only removes the indicator and sends nothing else to the view.
        mView.showSuccessView(mainDataEntity);
        mView.dismissLoading();
      }

      @Override
      public void onError(Throwable e) {
    	mView.dismissLoading();
      }
    }));
  }

  @Override
  public Disposable loadMore(int page) {
    return mModel.getMainLoadMoreData(page).subscribeWith(new NoProgressObserver<>(mView, new ObserverCallback<List<MultiItemEntity>>() {
      @Override
      public void onNext(List<MultiItemEntity> list) {

      }

      @Override
      public void onError(Throwable e) {

      }
    }));
  }
}
