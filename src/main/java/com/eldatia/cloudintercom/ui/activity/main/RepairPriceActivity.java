/*
 * Shows the repair price standards as one list with pull-to-refresh and no paging. init sets the
 * toolbar title and asks RepairPricePresenter for data; showSuccessView builds a fresh adapter
 * from the returned list, and showErrorView switches the state view to its error layout, whose
 * retry button asks again. A swipe refresh repeats the same request.
 */
package com.eldatia.cloudintercom.ui.activity.main;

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
import com.eldatia.cloudintercom.common.entity.http.RepairPriceEntity;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.main.DaggerRepairPriceComponent;
import com.eldatia.cloudintercom.di.module.main.RepairPriceModule;
import com.eldatia.cloudintercom.mvp.contract.main.RepairPriceContract;
import com.eldatia.cloudintercom.mvp.presenter.main.RepairPricePresenter;
import com.eldatia.cloudintercom.ui.adapter.main.RepairPriceListAdapter;
import com.eldatia.cloudintercom.ui.base.BaseActivity;

import java.util.List;

/**
 * 类描述：报修收费标准
 *
 * @see RepairPricePresenter
 */

@Route(path = "/cloudintercom/RepairPriceActivity")
public class RepairPriceActivity extends BaseActivity<RepairPricePresenter> implements RepairPriceContract.View, SwipeRefreshLayout.OnRefreshListener {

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
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;

    private static final int PAGE_SIZE = 10;

    private int mCurPage = 1;
    private View mErrorView;
    private TextView mTvErrorMsg;
    private View mEmptyView;
    private View mBtErrorRetry;
    private View mBtEmptyRetry;
    private RepairPriceListAdapter mAdapter;
    private boolean mIsLoadComplete;

    /**
     * Paired with onResume so the analytics SDK records when this screen is in the foreground.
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

    @Override
    public void startActivity(String path) {

    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The swipe spinner doubles as the loading indicator for presenter requests.
     */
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

    /**
     * Replaces the adapter on every successful load, refreshes included, instead of updating its
     * data; shows the content state and stops the spinner first. An empty list leaves the adapter
     * with no items, so it shows the empty view.
     */
    @Override
    public void showSuccessView(List<RepairPriceEntity> list) {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        mSwipeRefresh.setRefreshing(false);
        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new RepairPriceListAdapter(list);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Inflated with the list's parent for layout parameters but not attached, since the
        // adapter places it itself.
        View emptyView = getLayoutInflater().inflate(R.layout.ci_layout_default_empty, (ViewGroup) mRvList.getParent(), false);
        mAdapter.setEmptyView(emptyView);
        mRvList.setAdapter(mAdapter);
    }

    @Override
    public void showErrorView(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    /**
     * Builds the Dagger component with a RepairPriceModule bound to this view and injects the
     * presenter and SPUtils.
     */
    @Override
    protected void initComponent(AppComponent appComponent) {
        DaggerRepairPriceComponent
                .builder()
                .appComponent(appComponent)
                .repairPriceModule(new RepairPriceModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repair_price;
    }


    /**
     * Finds the retry buttons in the state view's error and empty layouts, sets the title, hides
     * the right toolbar text and makes the first request, handing its disposable to addDisposable.
     */
    @Override
    protected void init() {
        mSwipeRefresh.setOnRefreshListener(this);
        mErrorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);

        mBtErrorRetry = mErrorView.findViewById(R.id.bt_retry);
        mEmptyView = mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);

        mBtEmptyRetry = mEmptyView.findViewById(R.id.bt_retry);
        // Shows the loading state, then asks the presenter for the list again.
        mBtErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                mPresenter.initData();
            }
        });
        mTvMiddle.setText("收费标准");
        mIvRight.setVisibility(View.GONE);

        addDisposable(mPresenter.initData());
    }

    /**
     * Repeats the request made in init, with the disposable again passed to addDisposable.
     */
    @Override
    public void onRefresh() {
        addDisposable(mPresenter.initData());
    }

    /**
     * Ignores the tap when the repeated-click check returns true; this variant takes no view id.
     */
    @OnClick(R.id.left)
    public void onViewClicked() {
        if (AntiShakeUtil.check()) {
            return;
        }
        onBackPressed();
    }

    @Override
    public void finishActivity() {

    }
}
