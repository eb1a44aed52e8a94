/*
 * Shows the user's repair records in one list grouped under a header per year of creation, with
 * pull-to-refresh and paged loading. RepairPresenter, injected in initComponent, supplies the
 * data: the first page arrives in showSuccessView, which builds the adapter, and later pages
 * arrive in afterLoadMore or afterLoadMoreError. mData keeps the raw records of every loaded page,
 * and each load regroups all of them. Swipe refresh is turned off while a page loads and while the
 * app bar is not fully expanded. An EventBus event named refresh_repair_activity, registered in
 * init and unregistered in onDestroy, reloads from the first page.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.http.ComplaintOrRepairEntity;
import com.eldatia.cloudintercom.common.entity.http.RepairTitleEntity;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.main.DaggerRepairComponent;
import com.eldatia.cloudintercom.di.module.main.RepairModule;
import com.eldatia.cloudintercom.mvp.contract.main.RepairContract;
import com.eldatia.cloudintercom.mvp.presenter.main.RepairPresenter;
import com.eldatia.cloudintercom.ui.activity.mine.DisplayUserAvatarActivity;
import com.eldatia.cloudintercom.ui.adapter.main.RepairListAdapter;
import com.eldatia.cloudintercom.ui.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：报修服务
 *
 * @see RepairPresenter
 */

@Route(path = "/cloudintercom/RepairActivity")
public class RepairActivity extends BaseActivity<RepairPresenter> implements RepairContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {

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
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.ll_add_repair)
    View mLlAddComplaint;

    /**
     * Threshold for both paging decisions: a page with fewer records than this ends loading, and
     * an adapter holding fewer entries than this never asks for another page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Raw records of every page loaded so far, in arrival order; afterLoadMore appends to it, so
     * showSuccessView must have set it first.
     */
    private List<ComplaintOrRepairEntity> mData;

    /**
     * Last page loaded; beforeInitData resets it to 1 and afterLoadMore adds one, so the next
     * request is for mCurPage + 1.
     */
    private int mCurPage = 1;
    private View mErrorView;
    private TextView mTvErrorMsg;
    private View mEmptyView;
    private View mBtErrorRetry;
    private View mBtEmptyRetry;
    private RepairListAdapter mAdapter;
    /**
     * Set once a page comes back short or missing; onLoadMoreRequested then ends loading instead
     * of asking the presenter again.
     */
    private boolean mIsLoadComplete;

    @Override
    public void startActivity(String path) {
        ARouter.getInstance().build(path).navigation();
    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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

    /**
     * Builds the adapter from scratch for the first page: keeps the raw records in mData, shows
     * the content state, stops the spinner and wires image clicks, paging and the empty view.
     */
    @Override
    public void showSuccessView(List<ComplaintOrRepairEntity> list) {
        mData = list;
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        mSwipeRefresh.setRefreshing(false);
        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<MultiItemEntity> multiItemEntities = new ArrayList<>();

        // Groups records by the four-digit year of gmtCreated and emits, per year, a
        // RepairTitleEntity header and then that year's records, years in the order their first
        // record occurs. Records in year A, A, B give header A, record 1, record 2, header B,
        // record 3. No scheduler is applied, so the chain runs synchronously and the list is
        // filled before the adapter is built.
        Observable.concat(Observable.fromIterable(list)
                .groupBy(new Function<ComplaintOrRepairEntity, String>() {
                    @Override
                    public String apply(ComplaintOrRepairEntity map) throws Exception {
                        return DateUtil.date2Str(new Date(map.gmtCreated), "yyyy");
                    }
                })
                .map(new Function<GroupedObservable<String, ComplaintOrRepairEntity>, ObservableSource<MultiItemEntity>>() {
                    @Override
                    public ObservableSource<MultiItemEntity> apply(GroupedObservable<String, ComplaintOrRepairEntity> observable) throws Exception {
                        return Observable.<MultiItemEntity>just(new RepairTitleEntity(observable.getKey())).concatWith(observable);
                    }
                })).toList()
                .subscribe(new Consumer<List<MultiItemEntity>>() {
                    @Override
                    public void accept(List<MultiItemEntity> multiItemEntities1) throws Exception {
                        // An empty input yields an empty list, leaving multiItemEntities empty so
                        // the adapter shows its empty view.
                        if (multiItemEntities1 == null || multiItemEntities1.size() == 0) {
                            return;
                        }
                        multiItemEntities.addAll(multiItemEntities1);
                    }
                });
        mAdapter = new RepairListAdapter(multiItemEntities);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShakeUtil.check(view.getId())) {
                    return;
                }
                // The three image slots map to entries 0 to 2 of the record's snapshot string.
                if (view.getId() == R.id.iv_1) {
                    displayAvatar(adapter, view, position, 0);
                }
                if (view.getId() == R.id.iv_2) {
                    displayAvatar(adapter, view, position, 1);
                }
                if (view.getId() == R.id.iv_3) {
                    displayAvatar(adapter, view, position, 2);
                }
            }
        });
        mAdapter.setOnLoadMoreListener(this, mRvList);
        // Inflated against the list's parent for layout parameters but not attached, because the
        // adapter places it itself when it has no data.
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
     * Pull-to-refresh and the refresh event both reload from the first page; the disposable is
     * handed to addDisposable.
     */
    @Override
    public void onRefresh() {
        addDisposable(mPresenter.initData());
    }

    /**
     * Turns swipe refresh off while a page loads so a refresh cannot start meanwhile; branches
     * that skip the presenter turn it back on, otherwise afterLoadMore or afterLoadMoreError does.
     */
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefresh.setEnabled(false);
        // The count includes year headers: 10 records over two years give 12 entries and request
        // page 2, while 8 records in one year give 9 entries and end paging at once.
        if (mAdapter.getData().size() < PAGE_SIZE) {
            mAdapter.loadMoreEnd(false);
            mSwipeRefresh.setEnabled(true);
        } else {
            if (mIsLoadComplete) {
                //加载完成
                mAdapter.loadMoreEnd();
                mSwipeRefresh.setEnabled(true);
            } else {
                addDisposable(mPresenter.loadMore(mCurPage + 1));
            }
        }
    }

    /**
     * The back arrow leaves the screen and the add button routes to the add-repair screen; a true
     * result from the repeated-click check ignores the tap.
     */
    @OnClick({R.id.left, R.id.ll_add_repair})
    public void onClick(View view) {
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.ll_add_repair:
                startActivity("/cloudintercom/AddRepairActivity");
                break;
        }
    }

    /**
     * Resets paging before a first-page load: turns off load-more on any existing adapter so it
     * does not request a page during the reload, clears the end flag and returns to page 1.
     */
    @Override
    public void beforeInitData() {
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(false);
        }
        mIsLoadComplete = false;
        mCurPage = 1;
    }

    /**
     * Appends the page to mData and regroups every record, so a year split across pages gets one
     * header instead of two, then replaces the adapter data wholesale.
     */
    @Override
    public void afterLoadMore(List<ComplaintOrRepairEntity> list) {
        if (list != null && list.size() != 0) {
            mData.addAll(list);
        }
        List<MultiItemEntity> multiItemEntities = new ArrayList<>();

        Observable.concat(Observable.fromIterable(mData)
                .groupBy(new Function<ComplaintOrRepairEntity, String>() {
                    @Override
                    public String apply(ComplaintOrRepairEntity map) throws Exception {
                        return DateUtil.date2Str(new Date(map.gmtCreated), "yyyy");
                    }
                })
                .map(new Function<GroupedObservable<String, ComplaintOrRepairEntity>, ObservableSource<MultiItemEntity>>() {
                    @Override
                    public ObservableSource<MultiItemEntity> apply(GroupedObservable<String, ComplaintOrRepairEntity> observable) throws Exception {
                        return Observable.<MultiItemEntity>just(new RepairTitleEntity(observable.getKey())).concatWith(observable);
                    }
                })).toList()
                .subscribe(new Consumer<List<MultiItemEntity>>() {
                    @Override
                    public void accept(List<MultiItemEntity> multiItemEntities1) throws Exception {
                        if (multiItemEntities1 == null || multiItemEntities1.size() == 0) {
                            return;
                        }
                        multiItemEntities.addAll(multiItemEntities1);
                    }
                });
        // A missing page or one shorter than PAGE_SIZE marks the end.
        if (list == null || list.size() < PAGE_SIZE) {
            mIsLoadComplete = true;
        } else {
            mIsLoadComplete = false;
        }
        // If regrouping produced nothing, the adapter keeps its current data.
        if (multiItemEntities.size() != 0) {
            mAdapter.setNewData(multiItemEntities);
        }
        // Advances even for an empty or short page; after a short page the end flag stops further
        // requests until beforeInitData resets both.
        mCurPage += 1;
        mAdapter.loadMoreComplete();
        mSwipeRefresh.setEnabled(true);
    }

    /**
     * A failed page leaves mCurPage and mIsLoadComplete unchanged, so the next scroll to the end
     * requests the same page number again.
     */
    @Override
    public void afterLoadMoreError(Throwable e) {
        mAdapter.loadMoreComplete();
        mSwipeRefresh.setEnabled(true);
    }

    /**
     * Offset 0 means the app bar is fully expanded; only then may a downward drag start a refresh
     * rather than expand the bar.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (i == 0) {
            mSwipeRefresh.setEnabled(true);
        } else {
            mSwipeRefresh.setEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Added here and removed in onPause, so offset callbacks reach the activity only while it
        // is resumed.
        mAppBarLayout.addOnOffsetChangedListener(this);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        mAppBarLayout.removeOnOffsetChangedListener(this);
    }

    /**
     * Builds the Dagger component with a RepairModule bound to this view and injects the presenter
     * and SPUtils.
     */
    @Override
    protected void initComponent(AppComponent appComponent) {
        DaggerRepairComponent
                .builder()
                .appComponent(appComponent)
                .repairModule(new RepairModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_repair;
    }


    /**
     * Registers for EventBus, finds the retry buttons in the state view's error and empty layouts,
     * sets the title, hides the right toolbar text, then requests the first page.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);

        mSwipeRefresh.setOnRefreshListener(this);
        mErrorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);

        mBtErrorRetry = mErrorView.findViewById(R.id.bt_retry);
        mEmptyView = mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);

        mBtEmptyRetry = mEmptyView.findViewById(R.id.bt_retry);
        // Shows the loading state and asks the presenter for the first page again.
        mBtErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                mPresenter.initData();
            }
        });
        mTvMiddle.setText("报修服务");
        mIvRight.setVisibility(View.GONE);

        addDisposable(mPresenter.initData());
    }

    /**
     * Runs on the main thread because onRefresh leads to view updates; other event names are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.name) {
            case "refresh_repair_activity":
                onRefresh();
                break;
        }
    }

    /**
     * Opens the avatar viewer for image slot i with a shared-element transition named user_head.
     * The record's snapshot is split on semicolons and entry i is sent as avatar_url; an empty
     * entry falls back to the value saved under user_avatar. For snapshot a;;c, slot 1 gives an
     * empty entry and so the saved avatar.
     */
    private void displayAvatar(BaseQuickAdapter adapter, View view, int position, int i) {
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                RepairActivity.this, view, "user_head");
        String[] split = ((ComplaintOrRepairEntity) adapter.getData().get(position)).snapshot.split(";");
        view.getContext().startActivity(
                new Intent(view.getContext(),
                        DisplayUserAvatarActivity.class).putExtra("avatar_url", TextUtils.isEmpty(split[i]) ? mSPUtils.getString("user_avatar") : split[i]), compat.toBundle());
    }

    @Override
    public void finishActivity() {

    }
}
