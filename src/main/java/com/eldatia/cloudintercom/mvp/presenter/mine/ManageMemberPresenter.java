/*
 * Presenter for the member management list. It queries member info by keyword through the model
 * and sends the resulting list to the view. The keyword overload does this work, while the
 * no-argument initData returns null.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.eldatia.cloudintercom.common.entity.http.MemberInfoEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.mvp.contract.mine.ManageMemberContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class ManageMemberPresenter extends BasePresenter<ManageMemberContract.Model, ManageMemberContract.View>
		implements ManageMemberContract.Presenter {
	@Inject
	public ManageMemberPresenter(ManageMemberContract.Model model, ManageMemberContract.View view) {
		super(model, view);
	}

	@Override
	public Disposable initData() {
		return null;
	}


	/**
	 * 加载或刷新数据
	 *
	 * @param keyword，查询关键字
	 */
	@Override
	public Disposable initData(String keyword) {
		// The keyword is passed to the model unchanged. On success the list goes to
		// showSuccessView and no dismissLoading is called; an error only calls dismissLoading.
		return mModel.getMemberInfoListData(keyword)
				.subscribeWith(new NoProgressObserver<>(mView, new ObserverCallback<List<MemberInfoEntity>>() {
					@Override
					public void onNext(List<MemberInfoEntity> data) {
						mView.showSuccessView(data);
					}

					@Override
					public void onError(Throwable e) {
						mView.dismissLoading();
					}
				}));
	}
}
