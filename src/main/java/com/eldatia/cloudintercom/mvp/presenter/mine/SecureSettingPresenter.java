/*
 * Presenter for the security settings screen. initData loads the main data entity from the model
 * and shows it in the view, keeping the loading indicator up for the duration of the request.
 * initData and loadMore both return the subscription's Disposable so the caller can dispose of the
 * request.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.mine.SecureSettingContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class SecureSettingPresenter extends BasePresenter<SecureSettingContract.Model, SecureSettingContract.View> implements SecureSettingContract.Presenter {
  @Inject
  public SecureSettingPresenter(SecureSettingContract.Model model, SecureSettingContract.View view) {
	super(model, view);
  }

  @Override
  public Disposable initData() {
    // Showing the indicator before subscribing guarantees it is up before either callback can
    // dismiss it, including when the model emits synchronously.
    mView.showLoading();
    return mModel.getMainData().subscribeWith(new NoProgressObserver<MainDataEntity>(mView, new ObserverCallback<MainDataEntity>() {
      @Override
      public void onNext(MainDataEntity mainDataEntity) {
        // The view receives the entity and only then loses the indicator. A failed request just
        // removes the indicator and leaves the current content in place.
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
    // The page number goes straight to the model. The returned Disposable is the caller's only
    // handle on this request.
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
