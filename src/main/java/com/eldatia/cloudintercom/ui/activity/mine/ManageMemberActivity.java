/*
 * Lists the members of the room passed in as current_room and lets the user open a member for
 * editing or add a new one. init injects the route extra, registers for events, sets up the list
 * and starts the first load. onRefresh asks the presenter for the room's members, and
 * showSuccessView and showErrorView put the outcome on screen. Pull-to-refresh, the retry buttons
 * of the error and empty states, and a refresh_manage_member_activity event all re-enter
 * onRefresh. The EventBus registration made in init is undone in onDestroy.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.support.design.widget.AppBarLayout;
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.http.MemberInfoEntity;
import com.eldatia.cloudintercom.common.entity.http.RoomInfoEntity;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.mine.DaggerManageMemberComponent;
import com.eldatia.cloudintercom.di.module.mine.ManageMemberModule;
import com.eldatia.cloudintercom.mvp.contract.mine.ManageMemberContract;
import com.eldatia.cloudintercom.mvp.presenter.mine.ManageMemberPresenter;
import com.eldatia.cloudintercom.ui.adapter.mine.ManageMemberListAdapter;
import com.eldatia.cloudintercom.ui.base.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 成员管理：列出 current_room 房间的成员，点击编辑，底部添加成员；
 * 编辑或添加成功后收到 "refresh_manage_member_activity" 重新加载。
 * Name ManageMemberActivity
 * Url /cloudintercom/ManageMemberActivity
 */
@Route(path = "/cloudintercom/ManageMemberActivity")
public class ManageMemberActivity extends BaseActivity<ManageMemberPresenter>
        implements ManageMemberContract.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Must be supplied by the caller: init reads roomNo and onRefresh reads roomNoId from it
     * without a null check.
     */
    @Autowired
    public RoomInfoEntity current_room;

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.ll_add_member)
    View mLlAddMember;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.red_point)
    ImageView mRedPoint;
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    /**
     * Bound to tv_right as a TextView despite its name, and hidden in init.
     */
    @BindView(R.id.tv_right)
    TextView mIvRight;
    @BindView(R.id.toolbar)
    LinearLayout mToolbar;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_entrace_address)
    TextView mTvEntranceAddress;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;

    /**
     * Replaced with a fresh adapter on every successful load rather than updated in place.
     */
    private ManageMemberListAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_manage_member;
    }

    @Override
    protected void initComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and a module given this activity,
        // then injects this activity's dependencies.
        DaggerManageMemberComponent.builder()
                .appComponent(appComponent)
                .manageMemberModule(new ManageMemberModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // current_room comes in as a Parcelable extra and is read before anything uses it.
        ARouter.getInstance().inject(this);
        // Paired with unregister in onDestroy; without it, onReceiveEvent never fires.
        EventBus.getDefault().register(this);
        mTvMiddle.setText("成员管理");
        mIvRight.setVisibility(View.GONE);
        mTvEntranceAddress.setText(current_room.roomNo);
        mSwipeRefresh.setOnRefreshListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // One listener serves the retry button in both the error and the empty state: it shows the
        // loading state and then reloads.
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                onRefresh();
            }
        };
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.bt_retry).setOnClickListener(retry);
        mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.bt_retry).setOnClickListener(retry);
        // Starts the spinner before the first load, so it shows until a result callback stops it.
        mSwipeRefresh.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Each load's subscription goes to addDisposable. The room is identified by roomNoId, not
        // by the displayed roomNo.
        addDisposable(mPresenter.initData(current_room.roomNoId));
    }

    @Override
    public void showSuccessView(List<MemberInfoEntity> data) {
        // Always switches to the content state, so an empty member list is shown by the adapter's
        // empty view set below, not by the MultiStateView empty state.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        mSwipeRefresh.setRefreshing(false);
        mAdapter = new ManageMemberListAdapter(data);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list passed to this
                // load.
                MemberInfoEntity member = (MemberInfoEntity) adapter.getData().get(position);
                // The owner's own row (type 0) is not edited here.
                if (member.userType == 0) return;
                // The editor gets both the room and the chosen member as Parcelable extras.
                ARouter.getInstance().build("/cloudintercom/EditMemberActivity")
                        .withParcelable("current_room", current_room)
                        .withParcelable("member_info", member)
                        .navigation();
            }
        });
        // Inflated against the list's parent for layout params but not attached (false), since the
        // adapter places the empty view itself.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.ci_layout_default_empty, (ViewGroup) mRvList.getParent(), false));
        mRvList.setAdapter(mAdapter);
    }

    @OnClick({R.id.ll_add_member, R.id.left})
    public void onViewClicked(View view) {
        // Returns early when AntiShakeUtil.check reports true for this view id, which ignores a
        // repeated tap.
        if (AntiShakeUtil.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.ll_add_member:
                ARouter.getInstance().build("/cloudintercom/AddMemberActivity")
                        .withParcelable("current_room", current_room)
                        .navigation();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity event) {
        // Only the refresh_manage_member_activity name is handled; any other event name is
        // ignored.
        switch (event.name) {
            case "refresh_manage_member_activity":
                // Shows the spinner first, because onRefresh does not show it itself.
                mSwipeRefresh.setRefreshing(true);
                onRefresh();
                break;
        }
    }

    @Override
    public void showLoading() {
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
    public void showErrorView(String msg) {
        // The toast shows the message, the spinner stops, and the error state's retry button
        // reloads through the listener set in init.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        mSwipeRefresh.setRefreshing(false);
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startActivity(String path) {
        // Navigates by route path with no extras.
        ARouter.getInstance().build(path).navigation();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in init, so the bus no longer holds this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
