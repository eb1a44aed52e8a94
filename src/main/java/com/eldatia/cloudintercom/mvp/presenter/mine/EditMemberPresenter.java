/*
 * Presenter for the member editing screen. initData fetches the main data entity through the
 * contract model and passes it to the view, showing the view's loading indicator while the request
 * runs. Both methods return the RxJava Disposable of their subscription so the caller can cancel
 * the request.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.mine.EditMemberContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class EditMemberPresenter extends BasePresenter<EditMemberContract.Model, EditMemberContract.View> implements
		EditMemberContract.Presenter {
	@Inject
	public EditMemberPresenter(EditMemberContract.Model model, EditMemberContract.View view) {
		super(model, view);
	}

	@Override
	public Disposable initData() {
		// The indicator is raised before subscribing, so it is already up if the model emits at
		// once. Each callback below takes it down again.
		mView.showLoading();
		return mModel.getMainData().subscribeWith(new NoProgressObserver<MainDataEntity>(mView, new
				ObserverCallback<MainDataEntity>() {
			@Override
			public void onNext(MainDataEntity mainDataEntity) {
				// The data reaches the view before the indicator is removed. On error only the
				// indicator is removed, and the view keeps whatever it was already showing.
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
		return mModel.getMainLoadMoreData(page).subscribeWith(new NoProgressObserver<>(mView, new
				ObserverCallback<List<MultiItemEntity>>() {
			@Override
			public void onNext(List<MultiItemEntity> list) {

			}

			@Override
			public void onError(Throwable e) {

			}
		}));
	}
}
