/*
 * Shows the app users of one smart lock and lets the user open a member for editing or add a new
 * one. The lock and gateway ids are read from the extra bundle in onExtraBundleReceived and used
 * for every member request. init sets up the list and asks the presenter for members. The success
 * callback getLockListSuc then fills the adapter and stores the list that the add button checks.
 * EventBus events, registered in init and released in onDestroy, let other screens close this one
 * or trigger a reload.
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
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.http.LockUserEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockMemberManageContract;
import com.eldatia.cloudintercom.mvp.presenter.smartlock.LockMemberManagePresenter;
import com.eldatia.cloudintercom.ui.adapter.smartlock.SmartLockMemberListAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockMemberManageActivity extends BaseActivity<ApiService, LockMemberManageContract.ILockMemberManagePresenter, Object> implements LockMemberManageContract.ILockMemberManageView {

    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.ll_add_member)
    LinearLayout mLlAddMember;

    /**
     * Reports page pause and resume to MobclickAgent analytics in matching pairs, so every resumed
     * page is also recorded as paused.
     */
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

    private SmartLockMemberListAdapter mAdapter;
    /**
     * Lock id sent with every member request and passed on to the add screen.
     */
    private int mSmartLockId;
    private int mGatewayId;
    /**
     * Last list delivered by getLockListSuc. It stays null until the first load succeeds, and
     * while null it blocks adding.
     */
    private List<LockUserEntity> mMemberInfoEntities;

    @Override
    protected void onExtraBundleReceived(Bundle bundle) {
        super.onExtraBundleReceived(bundle);
        // Bundle.getInt yields 0 for an absent key, so a caller that omits these keys causes
        // requests for lock 0.
        mSmartLockId = bundle.getInt("smart_lock_id");
        mGatewayId = bundle.getInt("smart_lock_gateway_id");
    }


    @Override
    protected SwipeRefreshLayout getSwipeRefreshView() {
        return mSwipeRefresh;
    }

    @Override
    protected MultiStateView getMultiStateView() {
        return mMultiStateView;
    }

    @Override
    protected LockMemberManageContract.ILockMemberManagePresenter getPresenter() {
        return new LockMemberManagePresenter(this);
    }

    @Override
    protected void showContentView(Object data) {

    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        mTvMiddle.setText("App用户");
        // The adapter starts with no data, and the inflated empty layout appears when a loaded
        // list has no rows. Because attach is false, the list's parent only supplies layout
        // params.
        mAdapter = new SmartLockMemberListAdapter(null);
        View view = getLayoutInflater().inflate(R.layout.layout_default_empty, (ViewGroup) mRvList.getParent(), false);
        mAdapter.setEmptyView(view);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        // The loading state stays until getLockListSuc switches the view to content.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        addDisposable(mPresenter.getLockList(mSmartLockId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in init; without it the bus would keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_member_manage;
    }

    @OnClick({R.id.left, R.id.ll_add_member})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.ll_add_member:
                // Adding is allowed only after a successful load with fewer than four members.
                // With 3 members the add screen opens; with 4 members, or before the first load,
                // the limit tip is shown.
                if (mMemberInfoEntities != null && mMemberInfoEntities.size() < 4) {
                    Bundle bundle = new Bundle();
                    // The add screen receives the ids under the keys lock_id and gateway_id, not
                    // the keys this screen reads.
                    bundle.putInt("lock_id", mSmartLockId);
                    bundle.putInt("gateway_id", mGatewayId);
                    startActivity(LockMemberManageAddActivity.class, bundle);
                } else {
                    showTip("app用户已达上限~");
                }

                break;
        }
    }

    /**
     * Runs on the main thread, so finish and the reload can touch views. Event names other than
     * these two are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity entity){
        switch (entity.name) {
            case "finish_lock_member":
                finish();
                break;
            case "refresh_lock_member":
                onRefresh();
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Also reached from the refresh_lock_member event. It reloads without putting the view
        // back into the loading state.
        addDisposable(mPresenter.getLockList(mSmartLockId));
    }


    @Override
    public void getLockListSuc(List<LockUserEntity> mMemberInfoEntities) {
        this.mMemberInfoEntities = mMemberInfoEntities;
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        mAdapter.setNewData(mMemberInfoEntities);
        // The listener is replaced on each successful load. It reads the row from the adapter's
        // current data, so it stays in step with the newest list.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The member entity is passed whole as a Serializable under the key
                // lockmember_info.
                bundle.putSerializable("lockmember_info", (LockUserEntity) adapter.getData().get(position));
                startActivity(LockMemberManageModifyActivity.class,bundle);

            }
        });
    }
}
