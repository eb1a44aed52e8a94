/*
 * Presenter for the help screen. initData requests the main data entity from the model and shows
 * it in the view, with the loading indicator up for the whole request. Both methods return the
 * subscription's Disposable so the caller can cancel it.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.mine.HelpContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class HelpPresenter extends BasePresenter<HelpContract.Model, HelpContract.View> implements HelpContract.Presenter {
  @Inject
  public HelpPresenter(HelpContract.Model model, HelpContract.View view) {
	super(model, view);
  }

  @Override
  public Disposable initData() {
    // The indicator goes up before subscribing, so the dismiss calls in the callbacks always
    // follow it, even when the model emits synchronously.
    mView.showLoading();
    return mModel.getMainData().subscribeWith(new NoProgressObserver<MainDataEntity>(mView, new ObserverCallback<MainDataEntity>() {
      @Override
      public void onNext(MainDataEntity mainDataEntity) {
        // On success the view is filled before the indicator is taken down. On error the indicator
        // is the only thing that changes.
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
