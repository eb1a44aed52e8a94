/*
 * Shows the entrance devices the user can stop receiving calls from, and lets each row be toggled.
 * The presenter's initData does the loading, triggered by init, by pull-to-refresh and by the
 * error retry button. Results come back through showSuccessView or showErrorView. showSuccessView
 * keeps only currently valid devices, one per deviceId, and builds a fresh adapter. Tapping a row
 * sends the opposite state to the presenter, changes the row's check mark only when the request
 * succeeds, and then posts a refresh_call_setting event on EventBus.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;
import com.eldatia.cloudintercom.common.http.subscribers.CallBack;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.mine.DaggerChooseNotCallComponent;
import com.eldatia.cloudintercom.di.module.mine.ChooseNotCallModule;
import com.eldatia.cloudintercom.mvp.contract.mine.ChooseNotCallContract;
import com.eldatia.cloudintercom.mvp.presenter.mine.ChooseNotCallPresenter;
import com.eldatia.cloudintercom.ui.adapter.mine.ChooseNotCallEntranceListAdapter;
import com.eldatia.cloudintercom.ui.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered with ARouter under this path, so callers open the screen by the path string rather
 * than by class.
 */
@Route(path = "/cloudintercom/ChooseNotCallActivity")
public class ChooseNotCallActivity extends BaseActivity<ChooseNotCallPresenter> implements ChooseNotCallContract.View, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.red_point)
    ImageView mRedPoint;
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.tv_right)
    TextView mIvRight;
    @BindView(R.id.toolbar)
    LinearLayout mToolbar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    /**
     * Error and empty views are taken from the MultiStateView in init, after the bound views
     * exist.
     */
    private TextView mTvErrorMsg;
    private View mBtErrorRetry;
    private View mErrorView;
    private View mEmptyView;
    private View mBtEmptyRetry;
    private boolean mIsLoadComplete;
    private int mCurPage = 1;
    private static final int PAGE_SIZE = 10;
    private ChooseNotCallEntranceListAdapter mAdapter;

    /**
     * Builds the Dagger component with this activity as the view for ChooseNotCallModule and
     * injects the presenter; init calls mPresenter, so this injection has to have happened by
     * then.
     */
    @Override
    protected void initComponent(AppComponent appComponent) {
        // 设置依赖注入
        DaggerChooseNotCallComponent
                .builder()
                .appComponent(appComponent)
                .chooseNotCallModule(new ChooseNotCallModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so Umeng analytics sees when this page starts
        // and stops.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void showTip(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoading() {
        // The swipe layout's spinner serves as the loading indicator, so no separate dialog is
        // shown.
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showSuccessView(List<EntranceEntity> data) {
        // In the filter, && binds tighter than ||, so a device passes when effectiveType is 0 or
        // when now lies in [effectiveStartTime, effectiveEndTime). For example, with start 1000
        // and end 2000 it is kept at now 1999 and dropped at 2000. distinct then keeps the first
        // entry for each deviceId.
        List<EntranceEntity> effectiveList = new ArrayList<>();
        //        遍历设备拿到有效时间的设备
        Observable.fromIterable(data)
                //                过滤永久有效的和临时有效的
                .filter(entranceEntity -> entranceEntity.effectiveType == 0 || entranceEntity.effectiveStartTime <= DateUtil.millis() && DateUtil.millis() < entranceEntity.effectiveEndTime)
                //                去重
                .distinct(entranceEntity -> entranceEntity.deviceId)
                // 转换为list
                .toList()
                .subscribe(entranceEntities -> {
                    // toList emits an empty list when nothing passes the filter; returning then
                    // leaves effectiveList empty, so the adapter shows its empty view.
                    if (entranceEntities == null || entranceEntities.size() == 0) return;
                    effectiveList.addAll(entranceEntities);
                });
        // Reached only after effectiveList is filled, because the chain above uses no schedulers
        // and runs to completion inside subscribe on this thread.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        mSwipeRefresh.setRefreshing(false);
        // The layout manager and adapter are recreated on every successful load, so each refresh
        // replaces the whole list together with its click handler.
        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new ChooseNotCallEntranceListAdapter(effectiveList);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped row's check mark visibility decides the request: when the mark is hidden
            // it sends 0, and when it is shown it sends 1.
            View ivCheck = view.findViewById(R.id.iv_check);
            if (ivCheck.getVisibility() != View.VISIBLE) {
                // The check mark appears only after the request succeeds; on error it is set
                // hidden again, matching its state before the tap.
                Disposable subscribe = mPresenter.chooseNotCallEntrance(effectiveList.get(position).deviceId, 0, new CallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ivCheck.setVisibility(View.VISIBLE);
                        //                发送刷新
                        EventBus.getDefault().post(new EventBusEntity("refresh_call_setting", ""));

                    }

                    @Override
                    public void onError(Throwable e) {
                        ivCheck.setVisibility(View.GONE);
                    }
                });
                // Handed to addDisposable so the base activity holds this request together with
                // its other subscriptions.
                addDisposable(subscribe);
            } else {
                // Reverse case: sends 1 and hides the mark only on success, and keeps it visible
                // if the request fails.
                Disposable subscribe = mPresenter.chooseNotCallEntrance(effectiveList.get(position).deviceId, 1, new CallBack<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ivCheck.setVisibility(View.GONE);
                        //                发送刷新
                        EventBus.getDefault().post(new EventBusEntity("refresh_call_setting", ""));
                    }

                    @Override
                    public void onError(Throwable e) {
                        ivCheck.setVisibility(View.VISIBLE);
                    }
                });
                addDisposable(subscribe);
            }
        });
        // The parent is passed only for layout params, with attachToRoot false; the adapter shows
        // this view while effectiveList is empty.
        View view = getLayoutInflater().inflate(R.layout.ci_layout_default_empty, (ViewGroup) mRvList.getParent(), false);
        mAdapter.setEmptyView(view);
        mRvList.setAdapter(mAdapter);
    }

    @Override
    public void showErrorView(String msg) {
        Toast.makeText(this,msg, Toast.LENGTH_SHORT).show();
        // The error state replaces the list; its retry button, wired in init, switches back to
        // loading and calls initData again.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void startActivity(String routerPath) {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_choose_not_call;
    }

    @Override
    protected void init() {
        mSwipeRefresh.setOnRefreshListener(this);
        // The error and empty layouts of the MultiStateView each contain a bt_retry button, and
        // both are looked up here before the first load.
        mErrorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        mBtErrorRetry = mErrorView.findViewById(R.id.bt_retry);
        mEmptyView = mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);
        mBtEmptyRetry = mEmptyView.findViewById(R.id.bt_retry);
        mBtErrorRetry.setOnClickListener(v -> {
            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            mPresenter.initData();
        });
        mTvMiddle.setText("选择不再接收呼叫的门口机");
        mIvRight.setVisibility(View.GONE);
        // First load; the result arrives through showSuccessView or showErrorView.
        Disposable subscribe = mPresenter.initData();
        addDisposable(subscribe);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same full load as init; the spinner stops again in
        // showSuccessView.
        Disposable subscribe = mPresenter.initData();
        addDisposable(subscribe);
    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        // When AntiShakeUtil.check returns true, the tap counts as a repeat and is dropped, so
        // back is not triggered twice.
        if (AntiShakeUtil.check()) return;
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
