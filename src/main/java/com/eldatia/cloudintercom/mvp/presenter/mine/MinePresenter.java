/*
 * Presenter for the personal center screen. It fetches the main data entity and delivers it two
 * ways: as an EventBus event tagged reset_main_fragment and as a direct view update. It raises no
 * indicator itself, but it dismisses both the normal and the dialog loading indicator whether the
 * request succeeds or fails.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.mine.MineContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MinePresenter extends BasePresenter<MineContract.Model, MineContract.View> implements
		MineContract.Presenter {
	@Inject
	public MinePresenter(MineContract.Model model, MineContract.View view) {
		super(model, view);
	}

	@Override
	public Disposable initData() {
		return mModel.getMainData().subscribeWith(new NoProgressObserver<MainDataEntity>(mView, new
				ObserverCallback<MainDataEntity>() {
			@Override
			public void onNext(MainDataEntity mainDataEntity) {
				// The event is posted before the view update. Subscribers in EventBus's default
				// posting mode therefore handle the same entity before this view refreshes.
				EventBus.getDefault().post(new EventBusEntity("reset_main_fragment", mainDataEntity));
				mView.showSuccessView(mainDataEntity);
				mView.dismissLoading();
				mView.dismissDialogLoading();
			}

			@Override
			public void onError(Throwable e) {
				mView.dismissLoading();
				mView.dismissDialogLoading();
			}
		}));
	}
}
