/*
 * Lists community notices page by page through ProclaimPresenter. init and each pull-to-refresh
 * call initData, and beforeInitData resets the paging state for it. Results come back through
 * showSuccessView, which builds a fresh adapter, or showErrorView. Scrolling to the end calls
 * onLoadMoreRequested, which asks for the next page unless the list is already known to be
 * complete, and afterLoadMore or afterLoadMoreError closes that request. mCurPage and
 * mIsLoadComplete are the paging state shared by these callbacks, and tapping a notice opens it in
 * a dialog.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.app.Dialog;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.ProclaimEntity;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.main.DaggerProclaimComponent;
import com.eldatia.cloudintercom.di.module.main.ProclaimModule;
import com.eldatia.cloudintercom.mvp.contract.main.ProclaimContract;
import com.eldatia.cloudintercom.mvp.presenter.main.ProclaimPresenter;
import com.eldatia.cloudintercom.ui.adapter.main.ProclaimListAdapter;
import com.eldatia.cloudintercom.ui.base.BaseActivity;

import java.util.Date;
import java.util.List;

/**
 * 社区公告列表：分页加载，打开时把公告标为已读，点击条目查看全文。
 * Name ProclaimActivity
 * Url /cloudintercom/ProclaimActivity
 */
@Route(path = "/cloudintercom/ProclaimActivity")
public class ProclaimActivity extends BaseActivity<ProclaimPresenter>
        implements ProclaimContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * ProclaimModel asks for pages of 10; a shorter page is the last one.
     */
    private static final int PAGE_SIZE = 10;

    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.tv_right)
    TextView mIvRight;
    @BindView(R.id.red_point)
    ImageView mRedPoint;
    @BindView(R.id.toolbar)
    LinearLayout mToolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private ProclaimListAdapter mAdapter;
    /**
     * Number of the last page loaded: 1 after a refresh, raised by one only when a load-more
     * succeeds.
     */
    private int mCurPage = 1;
    /**
     * True once a page came back short or null, meaning there is nothing more to ask for.
     */
    private boolean mIsLoadComplete;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_proclaim;
    }

    @Override
    protected void initComponent(AppComponent appComponent) {
        DaggerProclaimComponent.builder()
                .appComponent(appComponent)
                .proclaimModule(new ProclaimModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        mTvMiddle.setText("社区公告");
        mIvRight.setVisibility(View.GONE);
        mSwipeRefresh.setOnRefreshListener(this);
        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The error and empty layouts share this retry, which shows the loading state and calls
        // initData again.
        View.OnClickListener retry = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                addDisposable(mPresenter.initData());
            }
        };
        mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR).findViewById(R.id.bt_retry).setOnClickListener(retry);
        mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY).findViewById(R.id.bt_retry).setOnClickListener(retry);
        // The spinner is turned on by hand for the first load, since that load is not started by a
        // swipe.
        mSwipeRefresh.setRefreshing(true);
        addDisposable(mPresenter.initData());
    }

    @Override
    public void onRefresh() {
        addDisposable(mPresenter.initData());
    }

    @Override
    public void beforeInitData() {
        // Load-more is switched off while the list reloads, so a scroll cannot ask for the next
        // page of the old list.
        if (mAdapter != null) mAdapter.setEnableLoadMore(false);
        mIsLoadComplete = false;
        mCurPage = 1;
    }

    @Override
    public void showSuccessView(ProclaimEntity entity) {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        mSwipeRefresh.setRefreshing(false);
        // A new adapter replaces the old one on every call, which drops the rows that earlier
        // load-more calls added.
        mAdapter = new ProclaimListAdapter(entity.list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShakeUtil.check(view.getId())) return;
                // The item comes from the adapter's current data, so rows appended by load-more
                // open correctly too.
                showProclaimDialog((ProclaimEntity.ListEntity) adapter.getData().get(position));
            }
        });
        mAdapter.setOnLoadMoreListener(this, mRvList);
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.ci_layout_default_empty, (ViewGroup) mRvList.getParent(), false));
        mRvList.setAdapter(mAdapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off during a load-more so the two requests cannot overlap; the early
        // return below and both load-more callbacks turn it back on.
        mSwipeRefresh.setEnabled(false);
        // Fewer than 10 rows in total means the first page was already the last. Example: with 10
        // rows, page 2 is requested and returns 4, so mIsLoadComplete becomes true and the next
        // request ends here.
        if (mAdapter.getData().size() < PAGE_SIZE || mIsLoadComplete) {
            mAdapter.loadMoreEnd();
            mSwipeRefresh.setEnabled(true);
            return;
        }
        addDisposable(mPresenter.loadMore(mCurPage + 1));
    }

    @Override
    public void afterLoadMore(List<ProclaimEntity.ListEntity> data) {
        if (data != null && data.size() != 0) {
            mAdapter.addData(data);
        }
        mIsLoadComplete = data == null || data.size() < PAGE_SIZE;
        // mCurPage moves on even when the page came back empty, since that response also marks the
        // list complete.
        mCurPage++;
        mAdapter.loadMoreComplete();
        mSwipeRefresh.setEnabled(true);
    }

    @Override
    public void afterLoadMoreError(Throwable throwable) {
        // On error mCurPage stays the same, so the next scroll to the end asks for the same page
        // again.
        mAdapter.loadMoreComplete();
        mSwipeRefresh.setEnabled(true);
    }

    /**
     * Shows one notice in full, in the same dialog the home page uses.
     */
    private void showProclaimDialog(ProclaimEntity.ListEntity data) {
        final Dialog dialog = new Dialog(this, R.style.default_dialog);
        View view = View.inflate(this, R.layout.dialog_system_info, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(data.title);
        ((TextView) view.findViewById(R.id.tv_property_name)).setText(TextUtils.isEmpty(data.estateName) ? "物业公司" : data.estateName);
        ((TextView) view.findViewById(R.id.tv_date)).setText(DateUtil.date2Str(new Date(data.gmtCreated), "yyyy-MM-dd"));
        ((TextView) view.findViewById(R.id.tv_content)).setText(data.content);
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // With CENTER gravity, y is an offset from the centre, so -100 lifts the dialog 100 px
        // above the middle.
        params.y = -100;
        window.setAttributes(params);
        dialog.show();
    }

    @OnClick(R.id.left)
    public void onViewClicked(View view) {
        if (AntiShakeUtil.check(view.getId())) return;
        onBackPressed();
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
        // The error state replaces the list entirely, so the toast is the only place the message
        // appears.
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
        // Navigation goes through ARouter by route path, matching the @Route paths the activities
        // declare.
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
}
