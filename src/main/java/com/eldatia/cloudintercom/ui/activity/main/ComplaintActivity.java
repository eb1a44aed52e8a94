/*
 * Shows the user's complaint and suggestion records as a list grouped under year headings, with
 * pull-to-refresh and paged load-more. Results arrive through the ComplaintContract.View
 * callbacks: showSuccessView builds a fresh adapter from the first page, and afterLoadMore appends
 * each later page to mData and regroups the whole list. Both paths group entries by the year of
 * gmtCreated and insert a ComplaintTitleEntity before each group. mCurPage and mIsLoadComplete are
 * shared paging state: beforeInitData resets them, and onLoadMoreRequested reads them. Swipe
 * refresh is turned off while a load-more runs and while the app bar is not fully expanded.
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
import com.eldatia.cloudintercom.common.entity.http.ComplaintTitleEntity;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.main.DaggerComplaintComponent;
import com.eldatia.cloudintercom.di.module.main.ComplaintModule;
import com.eldatia.cloudintercom.mvp.contract.main.ComplaintContract;
import com.eldatia.cloudintercom.mvp.presenter.main.ComplaintPresenter;
import com.eldatia.cloudintercom.ui.activity.mine.DisplayUserAvatarActivity;
import com.eldatia.cloudintercom.ui.adapter.main.ComplaintListAdapter;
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
 * 投诉建议Activity
 * <p>
 * Name ComplaintActivity
 * Url /cloudintercom/ComplaintActivity
 */
@Route(path = "/cloudintercom/ComplaintActivity")
public class ComplaintActivity extends BaseActivity<ComplaintPresenter>
		implements ComplaintContract.View, BaseQuickAdapter.RequestLoadMoreListener,
		SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener {
	
	/**
	 * Page length the load-more logic compares against; a page shorter than this marks the end of
	 * the data.
	 */
	private static final int PAGE_SIZE = 10;
	/**
	 * Last page loaded. Load-more asks for mCurPage+1, afterLoadMore increments it, and
	 * beforeInitData sets it back to 1.
	 */
	private int mCurPage = 1;
	
	@BindView(R.id.appbar_layout)
	AppBarLayout mAppBarLayout;
	@BindView(R.id.swipe_refresh)
	SwipeRefreshLayout mSwipeRefresh;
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
	@BindView(R.id.multi_state_view)
	MultiStateView mMultiStateView;
	@BindView(R.id.rv_list)
	RecyclerView mRvList;
	@BindView(R.id.ll_add_complaint)
	View mLlAddComplaint;

	private ComplaintListAdapter mAdapter;
	private View mErrorView;
	private View mBtErrorRetry;
	private TextView mTvErrorMsg;
	private View mEmptyView;
	private View mBtEmptyRetry;
	/**
	 * Holds the very list passed to showSuccessView, so afterLoadMore appends into that same
	 * object.
	 */
	private List<ComplaintOrRepairEntity> mData;
	/**
	 * Set when the last page came back with fewer than PAGE_SIZE entries; onLoadMoreRequested then
	 * ends paging without another request.
	 */
	private boolean mIsLoadComplete;

	@Override
	public void finishActivity() {
	
	}
	
	@Override
	public void startActivity(String url) {
		// Navigates by ARouter path; onClick uses it to open the add-complaint screen.
		ARouter.getInstance().build(url).navigation();
	}
	
	@Override
	public void showTip(String tip) {
		Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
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
	public void showSuccessView(List<ComplaintOrRepairEntity> data) {

		// Keeps the raw entries so that load-more can regroup all of them, not just the new page.
		this.mData = data;
		//显示RecyclerView
		mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
		mSwipeRefresh.setRefreshing(false);

		//设置线性RecyclerView
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		// A new layout manager and adapter are built on every call, so a refresh replaces the old
		// adapter and its listeners.
		mRvList.setLayoutManager(layoutManager);

		//设置数据，第一级表示年份，第二级表示投诉建议条目数据
		final ArrayList<MultiItemEntity> multiItemEntitys = new ArrayList<>();

		//按年份对条目进行分组
		Observable
				.concat(Observable.fromIterable(data)
								.groupBy(new Function<ComplaintOrRepairEntity, String>() {
									@Override
									public String apply(ComplaintOrRepairEntity complaintOrRepairEntity) throws Exception {
										// The group key is the four-digit year of gmtCreated, read
										// as epoch milliseconds.
										return DateUtil.date2Str(new Date(complaintOrRepairEntity.gmtCreated), "yyyy");
									}
								})
								.map(new Function<GroupedObservable<String, ComplaintOrRepairEntity>, ObservableSource<MultiItemEntity>>() {
									@Override
									public ObservableSource<MultiItemEntity> apply(GroupedObservable<String, ComplaintOrRepairEntity> group) throws Exception {
										//每组前插入年份标题
										return Observable.<MultiItemEntity>just(new ComplaintTitleEntity(group.getKey())).concatWith(group);
									}
								})
				)
				.toList()
				.subscribe(new Consumer<List<MultiItemEntity>>() {
					@Override
					public void accept(List<MultiItemEntity> MultiItemEntitys) throws Exception {
						if(MultiItemEntitys==null||MultiItemEntitys.size()==0)return;
						// No scheduler is given, so the chain runs synchronously and this list is
						// filled before the adapter is built below.
						multiItemEntitys.addAll(MultiItemEntitys);
					}
				});

		//设置adapter
		mAdapter = new ComplaintListAdapter(multiItemEntitys);

		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

			}
		});

		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// Clicks for which AntiShakeUtil.check returns true for this view id are ignored.
				if (AntiShakeUtil.check(view.getId()))return;

				// The three thumbnails iv_1, iv_2 and iv_3 map to snapshot indices 0, 1 and 2.
				if(view.getId()==R.id.iv_1){
					displayAvatar(adapter, view, position, 0);
				}
				if(view.getId()==R.id.iv_2){
					displayAvatar(adapter, view, position, 1);
				}
				if(view.getId()==R.id.iv_3){
					displayAvatar(adapter, view, position, 2);
				}
			}
		});

		// Ties load-more to mRvList so that onLoadMoreRequested fires when the list is scrolled to
		// its end.
		mAdapter.setOnLoadMoreListener(this,mRvList);

		View view = getLayoutInflater().inflate(R.layout.ci_layout_default_empty, (ViewGroup) mRvList.getParent(), false);
		// The adapter shows this view when the grouped list has no items, that is, when data is
		// empty.
		mAdapter.setEmptyView(view);

		mRvList.setAdapter(mAdapter);


	}

	@Override
	public void showErrorView(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		// The error state's retry button is wired up in init.
		mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
	}

	@Override
	public void showEmptyView() {

	}

	/**
	 * Opens the image for thumbnail i of the tapped entry, with a shared-element transition named
	 * "user_head". snapshot is split on ";". An empty slot falls back to the stored user_avatar:
	 * for "a;;c", index 1 is empty.
	 */
	private void displayAvatar(BaseQuickAdapter adapter, View view, int position, int i) {
		ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(ComplaintActivity.this, view,
				"user_head");
		ComplaintOrRepairEntity complaintOrRepairEntity = (ComplaintOrRepairEntity) adapter.getData().get(position);
		String[] s = complaintOrRepairEntity.snapshot.split(";");

		view.getContext().startActivity(new Intent(view.getContext(), DisplayUserAvatarActivity.class)
						.putExtra("avatar_url", TextUtils.isEmpty(s[i]) ? mSPUtils.getString("user_avatar") : s[i]),
				optionsCompat.toBundle());
	}

	@Override
	public void onRefresh() {
		// Starts a first-page reload and hands the returned Disposable to addDisposable.
		addDisposable(mPresenter.initData());
	}

	@Override
	public void onLoadMoreRequested() {

		//上拉加载时放弃下拉刷新
		mSwipeRefresh.setEnabled(false);

		//如果已有数据少于10条，则不显示加载更多
		if(mAdapter.getData().size()<PAGE_SIZE){
			// The count includes year title rows, so 9 entries within one year make 10 items and
			// pass this check. Each early return re-enables swipe refresh, because no request
			// follows.
			mAdapter.loadMoreEnd(false);
			mSwipeRefresh.setEnabled(true);
			return;
		}

		//如果最后一次返回小于10条数据，则完成加载，显示加载完成
		if (mIsLoadComplete){
			// Otherwise page mCurPage+1 is requested, and swipe refresh stays off until
			// afterLoadMore or afterLoadMoreError turns it back on.
			mAdapter.loadMoreEnd();
			mSwipeRefresh.setEnabled(true);
			return;
		}

		//数据上拉加载
		addDisposable(mPresenter.loadMore(mCurPage+1));
	}

	@OnClick({R.id.left, R.id.ll_add_complaint})
	public void onClick(View v) {
		if (AntiShakeUtil.check(v.getId())) {
			return;
		}
		switch (v.getId()) {

			case R.id.left:
				onBackPressed();
				break;
			case R.id.ll_add_complaint:
				// ARouter path of the add-complaint screen.
				startActivity("/cloudintercom/AddComplaintActivity");
				break;
		}
	}

	@Override
	public void beforeInitData() {
		// Stops load-more on the current adapter while the first page reloads; showSuccessView
		// then builds a new adapter.
		if(mAdapter!=null)mAdapter.setEnableLoadMore(false);
		//初始化加载状态和页面
		mIsLoadComplete=false;
		// The next load-more after a reload therefore asks for page 2.
		mCurPage=1;
	}

	@Override
	public void afterLoadMore(List<ComplaintOrRepairEntity> data) {
		// Appends the new page into mData, which is the list object from showSuccessView.
		if(data!=null&&data.size()!=0)
			mData.addAll(data);

		//重新设置数据，第一级表示年份，第二级表示投诉建议条目数据
		final ArrayList<MultiItemEntity> multiItemEntitys = new ArrayList<>();

		//按年份对条目进行分组
		Observable
				.concat(Observable.fromIterable(mData)
								.groupBy(new Function<ComplaintOrRepairEntity, String>() {
									@Override
									public String apply(ComplaintOrRepairEntity complaintOrRepairEntity) throws Exception {
										// Regrouping all accumulated entries keeps a year that
										// spans two pages under a single title.
										return DateUtil.date2Str(new Date(complaintOrRepairEntity.gmtCreated), "yyyy");
									}
								})
								.map(new Function<GroupedObservable<String, ComplaintOrRepairEntity>, ObservableSource<MultiItemEntity>>() {
									@Override
									public ObservableSource<MultiItemEntity> apply(GroupedObservable<String, ComplaintOrRepairEntity> group) throws Exception {
										//每组前插入年份标题
										return Observable.<MultiItemEntity>just(new ComplaintTitleEntity(group.getKey())).concatWith(group);
									}
								})
				)
				.toList()
				.subscribe(new Consumer<List<MultiItemEntity>>() {
					@Override
					public void accept(List<MultiItemEntity> mData) throws Exception {
						// This parameter shadows the field; here it is the grouped list, titles
						// included.
						if(mData==null||mData.size()==0)return;
						multiItemEntitys.addAll(mData);
					}
				});

		//若不足今次加载条数，说明之后不再加载
		if(data==null||data.size()<PAGE_SIZE){
			// For example, a page of 7 entries, or a null page, sets this flag, and the next
			// onLoadMoreRequested calls loadMoreEnd without a request.
			mIsLoadComplete =true;
		}else{
			mIsLoadComplete =false;
		}

		// Replaces the whole list with the regrouped one. This is skipped only when mData is
		// empty.
		if(multiItemEntitys.size()!=0)
			mAdapter.setNewData(multiItemEntitys);

		// Increments after every successful callback, an empty page included.
		mCurPage++;

		//上拉加载完成
		mAdapter.loadMoreComplete();
		// Undoes the disable done in onLoadMoreRequested.
		mSwipeRefresh.setEnabled(true);
	}

	@Override
	public void afterLoadMoreError(Throwable e) {
		//上拉加载完成
		mAdapter.loadMoreComplete();
		// mCurPage is unchanged on error, so the next attempt asks for the same page again.
		mSwipeRefresh.setEnabled(true);
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
		// An offset of 0 means the app bar is fully expanded; only then is pull-to-refresh
		// allowed.
		mSwipeRefresh.setEnabled(i == 0);
	}

	@Override
	public void onPause() {
		super.onPause();
		// This listener and the analytics pause pair with onResume, so the offset listener is
		// registered only while the screen is resumed.
		mAppBarLayout.removeOnOffsetChangedListener(this);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		mAppBarLayout.addOnOffsetChangedListener(this);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in init.
		EventBus.getDefault().unregister(this);
	}

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_complaint;
    }

    @Override
    protected void initComponent(AppComponent appComponent) {
        // Builds the component with a module holding this view; inject then sets mPresenter and
        // mSPUtils.
        DaggerComplaintComponent.builder().appComponent(appComponent).complaintModule(new ComplaintModule(this)).build()
                .inject(this);
    }

    @Override
    protected void init() {
    	// Registration is required for onReceiveEvent to be called; onDestroy removes it.
    	EventBus.getDefault().register(this);

		mSwipeRefresh.setOnRefreshListener(this);

		//获取视图
		mErrorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
		mBtErrorRetry = mErrorView.findViewById(R.id.bt_retry);
		mEmptyView = mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);
		mBtEmptyRetry = mEmptyView.findViewById(R.id.bt_retry);

		//重试点击事件
		mBtErrorRetry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Shows the loading state, then requests the first page again.
				mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
				mPresenter.initData();
			}
		});

		mTvMiddle.setText("投诉建议");
		mIvRight.setVisibility(View.GONE);

		//请求网络数据
		addDisposable(mPresenter.initData());

    }

	/**
	 * @Description 接受刷新投诉建议列表的EventBus通知
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReceiveEvent(EventBusEntity event) {

		// Only "refresh_complaint_activity" acts, taking the same path as pull-to-refresh. Other
		// event names are ignored. Events are delivered on the main thread.
		switch (event.name) {
			case "refresh_complaint_activity":
				onRefresh();
				break;

			default:
				break;
		}
	}
}
