/*
 * Shows a system-message screen driven by a presenter. List results fill a paged RecyclerView
 * inside a MultiStateView that supports swipe refresh and load-more, while a ViewPager with tabs
 * gets its own pager adapter. The presenter calls back into beforeInitData, showSuccessView,
 * afterLoadMore and afterLoadMoreError. mCurPage and mIsLoadComplete carry the paging state
 * between these calls. The swipe layout is disabled during a load-more so that a refresh cannot
 * run alongside it.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.SystemMessageEntity;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.main.DaggerSystemMsgComponent;
import com.eldatia.cloudintercom.di.module.main.SystemMsgModule;
import com.eldatia.cloudintercom.mvp.contract.main.SystemMsgContract;
import com.eldatia.cloudintercom.mvp.presenter.main.SystemMsgPresenter;
import com.eldatia.cloudintercom.ui.adapter.main.SystemMsgListAdapter;
import com.eldatia.cloudintercom.ui.adapter.smartlock.SystemMsgPagerAdapter;
import com.eldatia.cloudintercom.ui.base.BaseActivity;

import java.util.List;

@Route(path = "/cloudintercom/SystemMsgActivity")
public class SystemMsgActivity extends BaseActivity<SystemMsgPresenter> implements
        SystemMsgContract.View , BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout
        .OnRefreshListener  {

    /**
     * Expected number of items per page. A page with fewer items is treated as the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Number of the last page loaded, starting at 1. beforeInitData resets it.
     */
    private int mCurPage = 1;
    /**
     * Set once a load-more page comes back short.
     */
    private boolean mIsLoadComplete;
    private SystemMsgListAdapter mAdapter;
    private View mEmptyView;
    private View mErrorView;
    private TextView mTvErrorMsg;
    private View mBtErrorRetry;
    private View mBtEmptyRetry;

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
    @BindView(R.id.vp_msg)
    ViewPager mVpMsg;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @Override
    public void startActivity(String className) {

    }

    @Override
    public void finishActivity() {

    }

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
    protected int getLayoutResId() {
        return R.layout.activity_system_msg;
    }

    @Override
    public void showTip(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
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
    public void showSuccessView(SystemMessageEntity entity) {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        mSwipeRefresh.setRefreshing(false);
        // A new adapter is built on every success, so a refresh replaces both the list and its
        // load-more state.
        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false));
        mAdapter = new SystemMsgListAdapter(entity.list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Load-more is attached only here, so onLoadMoreRequested can fire only after a first
        // success, when mAdapter is already set.
        mAdapter.setOnLoadMoreListener(this, mRvList);
        View emptyView = getLayoutInflater().inflate(R.layout.ci_layout_default_empty,
                (ViewGroup) mRvList.getParent(), false);
        mAdapter.setEmptyView(emptyView);
        mRvList.setAdapter(mAdapter);
    }

    @Override
    public void showErrorView(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    protected void initComponent(AppComponent appComponent) {
        // Builds the component with this activity as the contract view and injects its members.
        DaggerSystemMsgComponent.builder()
                .appComponent(appComponent)
                .systemMsgModule(new SystemMsgModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        // Starts the first load. The presenter reports back through the view callbacks.
        mPresenter.initData();
        mTvMiddle.setText("系统消息");
        mIvRight.setVisibility(View.GONE);
        mSwipeRefresh.setOnRefreshListener(this);
        mVpMsg.setAdapter(new SystemMsgPagerAdapter(getSupportFragmentManager()));
        mTabLayout.setupWithViewPager(mVpMsg);
    }

    @Override
    public void onRefresh() {
        // The returned subscription is passed to addDisposable so the base activity keeps track of
        // it.
        addDisposable(mPresenter.initData());
    }

    @Override
    public void onLoadMoreRequested() {
        // Refresh is disabled for the whole load-more and enabled again on every outcome below.
        mSwipeRefresh.setEnabled(false);
        // A first page under 10 items means there is nothing more to fetch. For example, 7 items
        // end load-more at once without a request.
        if (mAdapter.getData().size() < PAGE_SIZE) {
            mAdapter.loadMoreEnd(false);
            mSwipeRefresh.setEnabled(true);
        } else if (mIsLoadComplete) {
            mAdapter.loadMoreEnd();
            mSwipeRefresh.setEnabled(true);
        } else {
            // Requests the next page, for example page 2 after the first. mCurPage only advances
            // in afterLoadMore, so a failed request later asks for the same page again.
            addDisposable(mPresenter.loadMore(mCurPage + 1));
        }
    }

    @Override
    public void beforeInitData() {
        // Stops load-more on the old adapter while fresh data loads. The adapter is still null
        // before the first success.
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(false);
        }
        this.mIsLoadComplete = false;
        mCurPage = 1;
    }

    @Override
    public void afterLoadMore(List<SystemMessageEntity.ListEntity> list) {
        // For example, a page of 4 marks the end, so the next request calls loadMoreEnd. A page of
        // exactly 10 keeps loading.
        if (list.size() < PAGE_SIZE) {
            mIsLoadComplete = true;;
        } else {
            mIsLoadComplete = false;
        }
        if (list.size() != 0) {
            mAdapter.addData(list);
        }
        // Advances even for an empty page, because that page was still fetched.
        mCurPage++;
        mAdapter.loadMoreComplete();
        mSwipeRefresh.setEnabled(true);
    }

    @OnClick({R.id.left})
    public void onViewClicked() {
        // A true result from AntiShakeUtil.check drops the tap as a repeat.
        if (AntiShakeUtil.check()) {
            return;
        }
        this.onBackPressed();
    }

    @Override
    public void afterLoadMoreError(Throwable throwable) {
        // Finishes the footer without advancing mCurPage, so the next request asks for the same
        // page.
        mAdapter.loadMoreComplete();
        mSwipeRefresh.setEnabled(true);
    }
}
