/*
 * Presenter for the door-unlock record list. It normalizes the caller's filter map in place and
 * then asks the model for a page of records. Both query methods add the current community id from
 * shared preferences, drop filters left at their label or at the empty string, and turn yyyy-MM-dd
 * dates into millisecond strings. initData sends the first page to showSuccessView, and loadMore
 * sends a later page to afterLoadMore or its error to afterLoadMoreError.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.entity.http.OpenLockRecordEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.mvp.contract.mine.OpenLockRecordContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

public class OpenLockRecordPresenter extends BasePresenter<OpenLockRecordContract
		.Model, OpenLockRecordContract.View> implements OpenLockRecordContract.Presenter {
	@Inject
	public OpenLockRecordPresenter(OpenLockRecordContract.Model model,
	                               OpenLockRecordContract.View view) {
		super(model, view);
	}

	@Override
	public Disposable initData() {
		return null;
	}

	/**
	 * 加载或刷新数据
	 */
	@Override
	public Disposable initData(Map<String, String> params, int page) {

		// All four filter keys must be present in params, because each value read below is
		// dereferenced with equals.
		params.put("communityId", SPUtils.getInstance("spUtils").getString("current_community_id"));
		String startTime = params.get("startTimeVal");
		String endTime = params.get("endTimeVal");
		String entranceId = params.get("entranceId");
		String type = params.get("type");
		// A start value still equal to its fixed label text means no lower bound, so the key is
		// removed. Otherwise the value is replaced by the millisecond value that DateUtil.str2Date
		// gives for that day.
		if (startTime.equals("开始日期")) {
			params.remove("startTimeVal");
		} else {
			params.put("startTimeVal", startTime = Long.toString(DateUtil.str2Date(
					startTime, "yyyy-MM-dd").getTime()));
		}
		if (endTime.equals("结束日期")) {
			params.remove("endTimeVal");
		} else {
			// The end bound is moved to the last millisecond of the chosen day. 24*60*60*1000 is
			// 86,400,000, which fits in an int, so a day starting at T ms gives T + 86,399,999.
			params.put("endTimeVal", endTime = Long.toString((DateUtil.str2Date(
					endTime, "yyyy-MM-dd").getTime() + (24 * 60 * 60 * 1000)) - 1));
		}

		if (entranceId.equals("")) {
			params.remove("entranceId");
		}

		if (type.equals("")) {
			params.remove("type");
		}

		// beforeInitData runs before the request is subscribed. The model is asked for page 1
		// whatever page argument was passed.
		mView.beforeInitData();
		return mModel.getOpenLockListData(params, 1)
				.subscribeWith(new NoProgressObserver<>(mView, new ObserverCallback<OpenLockRecordEntity>() {
					@Override
					public void onNext(OpenLockRecordEntity data) {
						mView.showSuccessView(data);
					}

					@Override
					public void onError(Throwable e) {
						mView.dismissLoading();
					}
				}));
	}

	@Override
	public Disposable loadMore(Map<String, String> params, int page) {
		params.put("communityId", SPUtils.getInstance("spUtils").getString("current_community_id"));
		String startTime = params.get("startTimeVal");
		String endTime = params.get("endTimeVal");
		String entranceId = params.get("entranceId");
		String type = params.get("type");
		if (startTime.equals("开始日期")) {
			params.remove("startTimeVal");
		} else {
			params.put("startTimeVal", startTime = Long.toString(DateUtil.str2Date(
					startTime, "yyyy-MM-dd").getTime()));
		}
		if (endTime.equals("结束日期")) {
			params.remove("endTimeVal");
		} else {
			params.put("endTimeVal", endTime = Long.toString((DateUtil.str2Date(
					endTime, "yyyy-MM-dd").getTime() + (24 * 60 * 60 * 1000)) - 1));
		}

		if (entranceId.equals("")) {
			params.remove("entranceId");
		}

		if (type.equals("")) {
			params.remove("type");
		}

		// Unlike initData, this passes the requested page through and makes no beforeInitData
		// call.
		return mModel.getOpenLockListData(params, page)
				.subscribeWith(new NoProgressObserver<>(mView, new ObserverCallback<OpenLockRecordEntity>() {
					@Override
					public void onNext(OpenLockRecordEntity data) {
						mView.afterLoadMore(data);
					}

					@Override
					public void onError(Throwable e) {
						mView.afterLoadMoreError(e);
					}
				}));
	}
}
