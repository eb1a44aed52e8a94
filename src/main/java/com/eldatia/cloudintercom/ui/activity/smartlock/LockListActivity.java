/*
 * Lists smart lock devices in a RecyclerView with a header row and an empty view that links to the
 * bind-help screen. init registers the activity on the default EventBus, builds the adapter and
 * asks the presenter to load data, which arrives in showContentView. A "discover_lock" event
 * reloads the list and "finish_lock_list" closes the screen. Tapping a lock passes the gateway
 * snid from App.mGatewayInfo, together with that lock, to the presenter's checkLockIsAdded. The
 * event registration lasts until onDestroy.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blackflagbin.common.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltezo.zllctl.DeviceInfo;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockListContract;
import com.eldatia.cloudintercom.mvp.presenter.smartlock.LockListPresenter;
import com.eldatia.cloudintercom.ui.adapter.smartlock.LockListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 门锁列表
 */

public class LockListActivity extends BaseActivity<ApiService, LockListContract.ILockListPresenter, List<DeviceInfo>> implements LockListContract.ILockListView {

    private LockListAdapter mAdapter;
    /**
     * Link inside the empty view, which the adapter shows while the list has no locks.
     */
    private TextView mTvBindHelp;
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onExtraBundleReceived(Bundle extras) {
        super.onExtraBundleReceived(extras);
    }

    @Override
    protected MultiStateView getMultiStateView() {
        return (MultiStateView) findViewById(R.id.multi_state_view);
    }

    @Override
    protected LockListContract.ILockListPresenter getPresenter() {
        return new LockListPresenter(this);
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshView() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_list;
    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void init() {
        // Must be balanced by the unregister in onDestroy, or the default bus keeps a reference to
        // this activity after it closes.
        EventBus.getDefault().register(this);

        mTvMiddle.setText("门锁列表");

        mRvList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data. Rows arrive through setNewData in showContentView.
        mAdapter = new LockListAdapter(null);

        // Inflated against the list's parent so it gets layout params, but not attached, because
        // the adapter places it.
        View headerView = getLayoutInflater().inflate(R.layout.layout_item_header_lock_list, (ViewGroup) mRvList.getParent(), false);
        mAdapter.addHeaderView(headerView);

        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_lock_list, (ViewGroup) mRvList.getParent(), false);
        mTvBindHelp = emptyView.findViewById(R.id.tv_bind_help);
        mTvBindHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(BindLockHelpActivity.class, null);
            }
        });
        mAdapter.setEmptyView(emptyView);
        mRvList.setAdapter(mAdapter);

        addDisposable(mPresenter.initData());
    }

    /**
     * Runs on the main thread whatever thread posted the event, so it can call finish and the
     * presenter directly. Other event names are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.name) {
            case "discover_lock":
                addDisposable(mPresenter.initData());
                break;

            case "finish_lock_list":
                finish();
                break;
        }
    }

    @Override
    protected void showContentView(List<DeviceInfo> data) {
        // Null and empty lists both hide the bottom bar. One lock or more shows it.
        if (data == null || data.size() == 0) {
            mLlBottom.setVisibility(View.GONE);
        } else {
            mLlBottom.setVisibility(View.VISIBLE);
        }
        mAdapter.setNewData(data);
        // Set again on every load, replacing the previous listener.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceInfo deviceInfo = (DeviceInfo) adapter.getData().get(position);
                // Relies on App.mGatewayInfo having been set before this screen is used.
                mPresenter.checkLockIsAdded(App.mGatewayInfo.snid, deviceInfo);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
