/*
 * Queries open-lock records for the current community and user. The filter values in the caller's
 * map are turned into request parameters before the model is called. initData(map, page) and
 * loadMore(map, page) share the same preparation: they add communityId and userId from the
 * "spUtils" preferences, convert the date strings to epoch-millisecond strings or drop them, and
 * drop empty location and type filters. initData requests page 1 and reports through
 * showSuccessView, while loadMore uses the given page and reports through afterLoadMore.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.entity.http.EntranceReportEntity;
import com.eldatia.cloudintercom.common.http.subscribers.NoProgressObserver;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.mvp.contract.main.OpenEntranceRecordContract;
import com.eldatia.cloudintercom.ui.base.BasePresenter;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

public class OpenEntranceRecordPresenter
        extends BasePresenter<OpenEntranceRecordContract.Model, OpenEntranceRecordContract.View>
        implements OpenEntranceRecordContract.Presenter {

    @Inject
    public OpenEntranceRecordPresenter(OpenEntranceRecordContract.Model model, OpenEntranceRecordContract
            .View view) {
        super(model, view);
    }

    @Override
    public Disposable initData() {
        return null;
    }

    @Override
    public Disposable loadMore(Map<String, String> map, int page) {
        // The map is changed in place, so the caller must put the raw form values back in before
        // every call. startTimeVal and endTimeVal must be present, because equals is called on
        // them directly.
        SPUtils spUtils = SPUtils.getInstance("spUtils");
        map.put("communityId", spUtils.getString("current_community_id"));
        map.put("userId", spUtils.getInt("user_id") + "");
        //开始时间，结束时间进行判断
        String startTimeNoHandle = map.get("startTimeVal");
        String endTimeNoHandle = map.get("endTimeVal");
        String selectAddress = map.get("thirdLocationId");
        String selectType = map.get("entranceType");
        // A value equal to the fixed label literal means no start date was chosen, so the key is
        // removed and the query has no lower bound. Any other value is parsed as yyyy-MM-dd and
        // sent as its millisecond timestamp.
        if (startTimeNoHandle.equals("开始日期")) {
            //用户没有选择开始时间
            map.remove("startTimeVal");
        } else {
            map.put("startTimeVal", DateUtil.str2Date(startTimeNoHandle, "yyyy-MM-dd").getTime() + "");
        }
        // For a parsed end time T, the value sent is T + 86,400,000 - 1, which is T + 86,399,999.
        // This is one day minus one millisecond past the parsed time.
        if (endTimeNoHandle.equals("结束日期")) {
            map.remove("endTimeVal");
        } else {
            // 结束日期取当天最后一毫秒
            map.put("endTimeVal", (DateUtil.str2Date(endTimeNoHandle, "yyyy-MM-dd").getTime() + 24 * 60 * 60 * 1000 -
                    1) + "");
        }
        // Calling equals on the literal keeps a missing location or type from throwing. An empty
        // selection means no filter, so the key is removed instead of being sent empty.
        if ("".equals(selectAddress)) {
            map.remove("thirdLocationId");
        }
        if ("".equals(selectType)) {
            map.remove("entranceType");
        }


        return mModel.getOpenLockListData(map, page).subscribeWith(new NoProgressObserver<>(mView,
                new ObserverCallback<EntranceReportEntity>() {
                    @Override
                    public void onNext(EntranceReportEntity entranceReportEntity) {
                        mView.afterLoadMore(entranceReportEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.afterLoadMoreError(t);
                    }
                }));
    }

    @Override
    public Disposable initData(Map<String, String> map, int page) {
        SPUtils spUtils = SPUtils.getInstance("spUtils");
        map.put("communityId", spUtils.getString("current_community_id"));
        map.put("userId", spUtils.getInt("user_id") + "");
        //开始时间，结束时间进行判断
        String startTimeNoHandle = map.get("startTimeVal");
        String endTimeNoHandle = map.get("endTimeVal");
        String selectAddress = map.get("thirdLocationId");
        String selectType = map.get("entranceType");
        if (startTimeNoHandle.equals("开始日期")) {
            //用户没有选择开始时间
            map.remove("startTimeVal");
        } else {
            map.put("startTimeVal", DateUtil.str2Date(startTimeNoHandle, "yyyy-MM-dd").getTime() + "");
        }
        if (endTimeNoHandle.equals("结束日期")) {
            map.remove("endTimeVal");
        } else {
            // 结束日期取当天最后一毫秒
            map.put("endTimeVal", (DateUtil.str2Date(endTimeNoHandle, "yyyy-MM-dd").getTime() + 24 * 60 * 60 * 1000 -
                    1) + "");
        }
        // Here equals is called on the values themselves, so thirdLocationId and entranceType must
        // also be present in the map, unlike in loadMore.
        if (selectAddress.equals("")) {
            map.remove("thirdLocationId");
        }
        if (selectType.equals("")) {
            map.remove("entranceType");
        }


        // beforeInitData runs before the request is subscribed. Page 1 is requested whatever page
        // argument was passed.
        mView.beforeInitData();
        return mModel.getOpenLockListData(map, 1).subscribeWith(new NoProgressObserver<>(mView,
                new ObserverCallback<EntranceReportEntity>() {
                    @Override
                    public void onNext(EntranceReportEntity entranceReportEntity) {
                        mView.showSuccessView(entranceReportEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.dismissLoading();
                    }
                }));
    }
}
