/*
 * Shows a paged list of door-unlock records grouped under date headers, filtered by start date,
 * end date, unlock type and entrance. Each filter change, pull-to-refresh, the error retry button
 * and the initial setup build the same four-key parameter map from the filter fields and ask the
 * presenter for a fresh first page. The presenter answers through showSuccessView, showErrorView,
 * afterLoadMore and afterLoadMoreError. The raw records are kept in mList so that all loaded pages
 * can be regrouped together, and the adapter's data is replaced as a whole. mCurPage and
 * mIsLoadComplete carry paging state from onLoadMoreRequested to afterLoadMore, and beforeInitData
 * resets them.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.datacapsule.MainDataEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;
import com.eldatia.cloudintercom.common.entity.http.OpenLockRecordEntity;
import com.eldatia.cloudintercom.common.entity.http.OpenLockRecordTitleEntity;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.mine.DaggerOpenLockRecordComponent;
import com.eldatia.cloudintercom.di.module.mine.OpenLockRecordModule;
import com.eldatia.cloudintercom.mvp.contract.mine.OpenLockRecordContract;
import com.eldatia.cloudintercom.mvp.presenter.mine.OpenLockRecordPresenter;
import com.eldatia.cloudintercom.ui.adapter.mine.OpenLockChooseEntranceListAdapter;
import com.eldatia.cloudintercom.ui.adapter.mine.OpenLockRecordListAdapter;
import com.eldatia.cloudintercom.ui.adapter.mine.OpenLockTypeListAdapter;
import com.eldatia.cloudintercom.ui.base.BaseActivity;
import com.eldatia.cloudintercom.ui.widget.PopupWidget;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.observables.GroupedObservable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Reached through this ARouter path; initComponent injects mPresenter. The activity is also the
 * adapter's load-more listener and the swipe layout's refresh listener.
 */
@Route(path = "/cloudintercom/OpenLockRecordActivity")
public class OpenLockRecordActivity extends BaseActivity<OpenLockRecordPresenter>
        implements OpenLockRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Records per page: a load-more result shorter than this marks the list complete, and an
     * adapter holding fewer rows than this never asks for another page.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.red_point)
    ImageView mRedPoint;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.tv_right)
    TextView mIvRight;
    @BindView(R.id.toolbar)
    LinearLayout mToolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_date_start)
    TextView mTvDateStart;
    @BindView(R.id.tv_date_end)
    TextView mTvDateEnd;
    @BindView(R.id.tv_open_lock_type)
    TextView mTvOpenLockType;
    @BindView(R.id.tv_entrance)
    TextView mTvEntrance;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Last page loaded. beforeInitData sets it to 1, each afterLoadMore adds one, and the next
     * load-more request asks for mCurPage + 1.
     */
    private int mCurPage = 1;
    /**
     * Raw records of every loaded page, in arrival order; showSuccessView sets it from the first
     * page and afterLoadMore appends to it.
     */
    private List<OpenLockRecordEntity.ListEntity> mList;
    /**
     * Set once a load-more page comes back short, empty or null; while true, onLoadMoreRequested
     * ends loading instead of sending a request.
     */
    private boolean mIsLoadComplete;
    /**
     * Selected entrance device id; the empty string means all entrances and is sent as is.
     */
    private String mDeviceId = "";
    /**
     * Selected unlock type code "1" to "6", or the empty string for all types.
     */
    private String mOpenLockType = "";
    /**
     * Holds the start-date placeholder label until a date is picked. The end-date dialog compares
     * against this exact label to tell whether a start date exists, and the label itself goes into
     * the params until then.
     */
    private String mDateStart = "开始日期";
    /**
     * End-date counterpart of mDateStart; the start-date dialog checks for this exact label.
     */
    private String mDateEnd = "结束日期";
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    private View mErrorView;
    private View mEmptyView;
    private OpenLockRecordListAdapter mAdapter;
    /**
     * One-element list holding the selected row index of the type popup. It is passed to every new
     * popup adapter, so the choice persists across openings.
     */
    private ArrayList<Integer> mTypeChooseList;
    /**
     * Same single-index selection holder for the entrance popup.
     */
    private ArrayList<Integer> mEntranceChooseList;
    @BindView(R.id.rootView)
    View mRootView;
    private TextView mTvErrorMsg;
    private View mBtErrorRetry;
    private View mBtEmptyRetry;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_open_lock_record;
    }

    @Override
    protected void initComponent(AppComponent appComponent) {
        DaggerOpenLockRecordComponent.builder()
                .appComponent(appComponent)
                .openLockRecordModule(new OpenLockRecordModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the Umeng analytics session, paired with onResume below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void startActivity(String routePath) {
        // Navigates by ARouter route path, not by Intent.
        ARouter.getInstance().build(routePath).navigation();
    }

    @Override
    public void showTip(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showErrorView(String tip) {
        Toast.makeText(this, tip, Toast.LENGTH_SHORT).show();
        // Switches MultiStateView to its error layout; init wires that layout's retry button.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void showLoading() {
        // The swipe-refresh spinner serves as this screen's loading indicator.
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void showSuccessView(OpenLockRecordEntity data) {
        // mList now refers to this response's list, so pages that afterLoadMore appends extend it
        // directly.
        mList = data.list;
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        mSwipeRefresh.setRefreshing(false);
        // A new layout manager and adapter are built on each successful first-page load, which
        // drops the previous adapter and its load-more state.
        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ArrayList<MultiItemEntity> multiItemEntities = new ArrayList<>();
        // groupBy splits records by their date string in order of each date's first appearance;
        // map puts a title entity before each group, and concat joins the groups in order. For
        // dates A, B, A the result is [title A, a1, a3, title B, b2].
        Observable.concat(Observable.fromIterable(data.list)
                .groupBy(new Function<OpenLockRecordEntity.ListEntity, String>() {
                    @Override
                    public String apply(OpenLockRecordEntity.ListEntity listEntity) throws Exception {
                        return listEntity.date;
                    }
                })
                .map(new Function<GroupedObservable<String, OpenLockRecordEntity.ListEntity>, ObservableSource<MultiItemEntity>>() {
                    @Override
                    public ObservableSource<MultiItemEntity> apply(GroupedObservable<String, OpenLockRecordEntity.ListEntity> listEntityGroupedObservable) throws Exception {
                        return Observable.<MultiItemEntity>just(new OpenLockRecordTitleEntity(listEntityGroupedObservable.getKey()))
                                .concatWith(listEntityGroupedObservable);
                    }
                }))
                .toList()
                .subscribe(new Consumer<List<MultiItemEntity>>() {
                    @Override
                    public void accept(List<MultiItemEntity> knowledgeEntities) throws Exception {
                        // An empty result leaves multiItemEntities empty, so the adapter shows the
                        // empty view set below.
                        if (knowledgeEntities != null && knowledgeEntities.size() != 0)
                            multiItemEntities.addAll(knowledgeEntities);
                    }
                });
        mAdapter = new OpenLockRecordListAdapter(multiItemEntities);

        // Tapping a whole row does nothing; only the avatar child view reacts.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // A true result from AntiShakeUtil.check drops the click.
                if (AntiShakeUtil.check(view.getId())) {
                    return;
                }
                // Opens the avatar screen with a shared-element transition, pairing this view
                // under the name "user_head".
                if (view.getId() == R.id.tv_head) {
                    ActivityOptionsCompat options =
                            ActivityOptionsCompat.
                                    makeSceneTransitionAnimation(OpenLockRecordActivity.this, view,
                                            "user_head");
                    // The adapter data mixes title and record entities; this cast assumes the
                    // clicked row is a record.
                    OpenLockRecordEntity.ListEntity entity = (OpenLockRecordEntity.ListEntity) adapter.getData().get(position);
                    // Uses the record's snapshot URL if it has one, otherwise the user avatar
                    // stored under "user_avatar" in mSPUtils.
                    view.getContext().startActivity(new Intent(view.getContext(), DisplayUserAvatarActivity.class)
                            .putExtra("avatar_url", TextUtils.isEmpty(entity.snapshot) ? mSPUtils.getString("user_avatar") : entity.snapshot), options.toBundle());
                }
            }
        });
        // Binds load-more to mRvList so that onLoadMoreRequested fires when the list scrolls to
        // its end.
        mAdapter.setOnLoadMoreListener(this, mRvList);
        // Inflated against the list's parent without being attached; the adapter shows it whenever
        // it has no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.ci_layout_default_empty, (ViewGroup) mRvList.getParent(), false);
        mAdapter.setEmptyView(emptyView);
        mRvList.setAdapter(mAdapter);
    }

    @Override
    public void finishActivity() {

    }

    @Override
    protected void init() {
        mSwipeRefresh.setOnRefreshListener(this);
        // Takes the retry buttons out of MultiStateView's error and empty layouts; only the error
        // one gets a listener here.
        mErrorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        mBtErrorRetry = mErrorView.findViewById(R.id.bt_retry);
        mEmptyView = mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);
        mBtEmptyRetry = mEmptyView.findViewById(R.id.bt_retry);
        mBtErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading layout, then reloads the first page with the current filters.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                HashMap<String,String> params = new HashMap<>();
                params.put("startTimeVal", mDateStart);
                params.put("endTimeVal", mDateEnd);
                params.put("entranceId", mDeviceId);
                params.put("type", mOpenLockType);
                mPresenter.initData(params, 0);
            }
        });
        mTvMiddle.setText("开门记录");
        mIvRight.setVisibility(View.GONE);
        // Both selections start at index 0, the "all" row of each popup, which matches the empty
        // mDeviceId and mOpenLockType.
        mTypeChooseList = new ArrayList<>();
        mTypeChooseList.add(0);
        mEntranceChooseList = new ArrayList<>();
        mEntranceChooseList.add(0);
        HashMap<String,String> params = new HashMap<>();
        params.put("startTimeVal", mDateStart);
        params.put("endTimeVal", mDateEnd);
        params.put("entranceId", mDeviceId);
        params.put("type", mOpenLockType);
        // Initial first-page load; addDisposable from BaseActivity keeps the request's Disposable.
        addDisposable(mPresenter.initData(params, 0));
    }

    @Override
    public void onRefresh() {
        // Cleared before reloading so that a short page from an earlier load cannot block
        // load-more on the new list.
        mIsLoadComplete = false;
        HashMap<String,String> params = new HashMap<>();
        params.put("startTimeVal", mDateStart);
        params.put("endTimeVal", mDateEnd);
        params.put("entranceId", mDeviceId);
        params.put("type", mOpenLockType);
        addDisposable(mPresenter.initData(params, 0));
    }

    @Override
    public void beforeInitData() {
        // Turns off load-more on the current adapter while a first page loads and resets paging to
        // page 1.
        if (mAdapter != null) mAdapter.setEnableLoadMore(false);
        mIsLoadComplete = false;
        mCurPage = 1;
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off during load-more so a first-page reload cannot start
        // alongside it. Every exit path turns it back on: here, in afterLoadMore or in
        // afterLoadMoreError.
        mSwipeRefresh.setEnabled(false);
        // getData counts title rows as well as records. For example, 3 records over 2 dates make 5
        // rows, fewer than 10, so loading ends with no request.
        if (mAdapter.getData().size() < PAGE_SIZE) {
            mAdapter.loadMoreEnd(false);
            mSwipeRefresh.setEnabled(true);
        } else {
            // The previous page came back short, so there is nothing more to fetch.
            if (mIsLoadComplete) {
                mAdapter.loadMoreEnd();
                mSwipeRefresh.setEnabled(true);
            } else {
                HashMap<String,String> params = new HashMap<>();
                params.put("startTimeVal", mDateStart);
                params.put("endTimeVal", mDateEnd);
                params.put("entranceId", mDeviceId);
                params.put("type", mOpenLockType);
                // Asks for the page after the last one loaded; afterLoadMore advances mCurPage
                // when it arrives.
                addDisposable(mPresenter.loadMore(params, mCurPage + 1));
            }
        }
    }

    @Override
    public void afterLoadMore(OpenLockRecordEntity data) {
        // Appends the new page to the raw list; a null or empty page adds nothing.
        if (data != null && data.list != null && data.list.size() != 0) mList.addAll(data.list);
        ArrayList<MultiItemEntity> multiItemEntities = new ArrayList<>();
        // The whole list is regrouped, not just the new page, so records of one date split across
        // pages land under a single header. Two records of date D ending page 1 and one starting
        // page 2 give one D header over three records.
        Observable.concat(Observable.fromIterable(mList)
                .groupBy(new Function<OpenLockRecordEntity.ListEntity, String>() {
                    @Override
                    public String apply(OpenLockRecordEntity.ListEntity listEntity) throws Exception {
                        return listEntity.date;
                    }
                })
                .map(new Function<GroupedObservable<String, OpenLockRecordEntity.ListEntity>, ObservableSource<MultiItemEntity>>() {
                    @Override
                    public ObservableSource<MultiItemEntity> apply(GroupedObservable<String, OpenLockRecordEntity.ListEntity> listEntityGroupedObservable) throws Exception {
                        return Observable.<MultiItemEntity>just(new OpenLockRecordTitleEntity(listEntityGroupedObservable.getKey()))
                                .concatWith(listEntityGroupedObservable);
                    }
                }))
                .toList()
                .subscribe(new Consumer<List<MultiItemEntity>>() {
                    @Override
                    public void accept(List<MultiItemEntity> knowledgeEntities) throws Exception {
                        if (knowledgeEntities != null && knowledgeEntities.size() != 0)
                            multiItemEntities.addAll(knowledgeEntities);
                    }
                });
        // A full page of 10 keeps loading open; a page of 7, an empty page or a null response
        // marks the list complete.
        if (data == null || data.list == null || data.list.size() < PAGE_SIZE) {
            mIsLoadComplete = true;
        } else {
            mIsLoadComplete = false;
        }
        // Replaces all adapter rows with the regrouped list; if the list is empty, the current
        // rows stay.
        if (multiItemEntities.size() != 0) mAdapter.setNewData(multiItemEntities);
        // mCurPage advances even when the page was empty.
        mCurPage++;
        mAdapter.loadMoreComplete();
        mSwipeRefresh.setEnabled(true);
    }

    @Override
    public void afterLoadMoreError(Throwable throwable) {
        // Ends the load-more spinner without touching mCurPage, so the next scroll to the end asks
        // for the same page again.
        mAdapter.loadMoreComplete();
        mSwipeRefresh.setEnabled(true);
    }

    @OnClick({R.id.left, R.id.rl_date_start, R.id.rl_date_end, R.id.rl_open_lock_type, R.id.rl_entrance})
    public void onClick(View view) {
        // Repeated clicks that AntiShakeUtil.check flags are dropped.
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.rl_date_start:
                showChooseStartDateDialog();
                break;
            case R.id.rl_date_end:
                showChooseEndDateDialog();
                break;
            case R.id.rl_open_lock_type:
                showChooseOpenLockTypePopup();
                break;
            case R.id.rl_entrance:
                showChooseEntrancePopup();
                break;
            default:
                break;
        }
    }

    private void showChooseStartDateDialog(){
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so 1 is added, and month and day are padded to two
                // digits: monthOfYear 8 and dayOfMonth 5 give "09" and "05", forming year-MM-dd.
                String month = monthOfYear+1+"";
                String day = dayOfMonth+"";
                String time = year+"-"+(monthOfYear+1 < 10 ? "0"+month : month)+"-"+(dayOfMonth < 10 ? "0"+day : day);
                // A negative compareDate result is treated as the chosen start being after now,
                // which the toast reports, and the date is rejected.
                if(DateUtil.compareDate(time+" 00:00:00", DateUtil.currentDatetime()) < 0){
                    Toast.makeText(OpenLockRecordActivity.this, "开始日期不能大于今天", Toast.LENGTH_SHORT).show();
                }else if(!mDateEnd.equals("结束日期")){
                    // A negative result here is treated as the start falling after the end date,
                    // and the date is rejected.
                    if(DateUtil.compareDate(time+" 00:00:00", mDateEnd+" 00:00:00") < 0){
                        Toast.makeText(OpenLockRecordActivity.this, "开始日期不能大于结束日期", Toast.LENGTH_SHORT).show();
                    }else {
                        // The date is accepted: the label is updated and the first page reloads
                        // with the new range.
                        mDateStart = time;
                        mTvDateStart.setText(mDateStart);
                        HashMap<String,String> params = new HashMap<>();
                        params.put("startTimeVal", mDateStart);
                        params.put("endTimeVal", mDateEnd);
                        params.put("entranceId", mDeviceId);
                        params.put("type", mOpenLockType);
                        // Shows the spinner directly, because this path does not go through
                        // showLoading.
                        mSwipeRefresh.setRefreshing(true);
                        Disposable disposable = mPresenter.initData(params, 0);
                        addDisposable(disposable);
                    }
                }else {
                    mDateStart = time;
                    mTvDateStart.setText(mDateStart);
                    HashMap<String,String> params = new HashMap<>();
                    params.put("startTimeVal", mDateStart);
                    params.put("endTimeVal", mDateEnd);
                    params.put("entranceId", mDeviceId);
                    params.put("type", mOpenLockType);
                    mSwipeRefresh.setRefreshing(true);
                    Disposable disposable = mPresenter.initData(params, 0);
                    addDisposable(disposable);
                }
            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("设置开始日期");
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }

    private void showChooseEndDateDialog(){
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                String month = monthOfYear+1+"";
                String day = dayOfMonth+"";
                String time = year+"-"+(monthOfYear+1 < 10 ? "0"+month : month)+"-"+(dayOfMonth < 10 ? "0"+day : day);
                // Same rule as the start date: an end date after now is rejected.
                if(DateUtil.compareDate(time+" 00:00:00", DateUtil.currentDatetime()) < 0){
                    Toast.makeText(OpenLockRecordActivity.this, "结束日期不能大于今天", Toast.LENGTH_SHORT).show();
                }else if(!mDateStart.equals("开始日期")){
                    // A positive compareDate result is treated as the end falling before the
                    // start, and the date is rejected.
                    if(DateUtil.compareDate(time+" 00:00:00", mDateStart+" 00:00:00") > 0){
                        Toast.makeText(OpenLockRecordActivity.this, "结束日期不能小于开始日期", Toast.LENGTH_SHORT).show();
                    }else {
                        // The end date is accepted and the first page reloads with the new range.
                        mDateEnd = time;
                        mTvDateEnd.setText(mDateEnd);
                        HashMap<String,String> params = new HashMap<>();
                        params.put("startTimeVal", mDateStart);
                        params.put("endTimeVal", mDateEnd);
                        params.put("entranceId", mDeviceId);
                        params.put("type", mOpenLockType);
                        mSwipeRefresh.setRefreshing(true);
                        Disposable disposable = mPresenter.initData(params, 0);
                        addDisposable(disposable);
                    }
                }else {
                    mDateEnd = time;
                    mTvDateEnd.setText(mDateEnd);
                    HashMap<String,String> params = new HashMap<>();
                    params.put("startTimeVal", mDateStart);
                    params.put("endTimeVal", mDateEnd);
                    params.put("entranceId", mDeviceId);
                    params.put("type", mOpenLockType);
                    mSwipeRefresh.setRefreshing(true);
                    Disposable disposable = mPresenter.initData(params, 0);
                    addDisposable(disposable);
                }
            }
        },calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("设置结束日期");
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }

    private void showChooseEntrancePopup(){
        // A new popup and adapter are built on each opening; only the selected index carries over
        // through mEntranceChooseList.
        final View contentView = View.inflate(this, R.layout.popup_open_lock_choose_entrance, null);
        final PopupWidget popupWidget = new PopupWidget(this, contentView, new PopupWidget.CallBack() {
            @Override
            public View init() {
                return contentView;
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The cache key joins the current community id and partition id, using "null" for either
        // when unset; an absent entry is treated as an empty entrance list.
        MainDataEntity localEntity = (MainDataEntity)ACache.get(this).getAsObject("main_datacommunity"+ SPUtils.getInstance("spUtils")
                .getString("current_community_id", "null")+"partition"+
                SPUtils.getInstance("spUtils").getString("current_partition_id","null"));
        List<EntranceEntity> entranceEntityList = localEntity == null
                ? new ArrayList<EntranceEntity>() : localEntity.entranceEntityList;
        // Index 0 is a synthetic "all" entry with only a name, so popup positions map one-to-one
        // onto this list.
        ArrayList<EntranceEntity> effectiveList = new ArrayList<>();
        EntranceEntity entranceEntity = new EntranceEntity();
        entranceEntity.name = "全部";
        effectiveList.add(entranceEntity);
        // An entrance with effectiveType 0 is always kept; any other is kept only while the
        // current millis lie in [effectiveStartTime, effectiveEndTime). distinct then keeps the
        // first entrance for each deviceId.
        Observable.fromIterable(entranceEntityList)
                .filter(new Predicate<EntranceEntity>() {
                    @Override
                    public boolean test(EntranceEntity entranceEntity) throws Exception {
                        return entranceEntity.effectiveType == 0 ||
                                (entranceEntity.effectiveStartTime <= DateUtil.millis() &&
                                        entranceEntity.effectiveEndTime > DateUtil.millis());
                    }
                })
                .distinct(new Function<EntranceEntity, String>() {
                    @Override
                    public String apply(EntranceEntity entranceEntity) throws Exception {
                        return entranceEntity.deviceId;
                    }
                })
                .toList()
                .subscribe(new Consumer<List<EntranceEntity>>() {
                    @Override
                    public void accept(List<EntranceEntity> knowledgeEntities) throws Exception {
                        // The chain runs synchronously, so effectiveList is complete before the
                        // adapter is built.
                        if (knowledgeEntities != null && knowledgeEntities.size() != 0)
                            effectiveList.addAll(knowledgeEntities);
                    }
                });
        // The adapter gets the shared selection list, so it can mark the chosen row.
        OpenLockChooseEntranceListAdapter adapter = new OpenLockChooseEntranceListAdapter(effectiveList, mEntranceChooseList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d("OpenLockRecordActivity", "position:"+position);
                EntranceEntity data = effectiveList.get(position);
                // The selection is replaced by the tapped index, and notifyDataSetChanged redraws
                // the marks.
                mEntranceChooseList.clear();
                mEntranceChooseList.add(position);
                adapter.notifyDataSetChanged();
                mTvEntrance.setText(data.name);
                popupWidget.dismiss();
                // Position 0 is the "all" entry, so an empty device id clears the entrance filter.
                if(position == 0){
                    mDeviceId = "";
                }else {
                    // Any other position sends that entrance's deviceId.
                    mDeviceId = effectiveList.get(position).deviceId;
                }
                HashMap<String,String> params = new HashMap<>();
                params.put("startTimeVal", mDateStart);
                params.put("endTimeVal", mDateEnd);
                params.put("entranceId", mDeviceId);
                params.put("type", mOpenLockType);
                mSwipeRefresh.setRefreshing(true);
                Disposable disposable = mPresenter.initData(params, 0);
                addDisposable(disposable);
            }
        });
        recyclerView.setAdapter(adapter);
        // The popup is shown at the bottom center of the root view.
        popupWidget.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showChooseOpenLockTypePopup(){
        final View contentView = View.inflate(this, R.layout.lock_popup_open_lock_choose_type, null);
        final PopupWidget popupWidget = new PopupWidget(this, contentView, new PopupWidget.CallBack() {
            @Override
            public View init() {
                return contentView;
            }
        });
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list order sets the type codes: position n sends "n" for 1 to 6, and position 0
        // sends the empty string. Inserting a label shifts every code after it.
        List<String> list = new ArrayList<>();
        list.add("全部");
        list.add("IC卡开门");
        list.add("身份证开门");
        list.add("刷脸开门");
        list.add("手机开门");
        list.add("呼叫开门");
        list.add("扫码开门");
        OpenLockTypeListAdapter adapter = new OpenLockTypeListAdapter(list, mTypeChooseList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the tapped index as the only selection and redraws the rows.
                mTypeChooseList.clear();
                mTypeChooseList.add(position);
                adapter.notifyDataSetChanged();
                mTvOpenLockType.setText(list.get(position));
                popupWidget.dismiss();
                // Turns the row position into the type code sent as "type"; the empty string for
                // row 0 removes the type filter.
                if(position == 0) {
                    mOpenLockType = "";
                }else if(position == 1){
                    mOpenLockType = "1";
                }else if(position == 2){
                    mOpenLockType = "2";
                }else if(position == 3){
                    mOpenLockType = "3";
                }else if(position == 4){
                    mOpenLockType = "4";
                }else if(position == 5){
                    mOpenLockType = "5";
                }else if (position == 6){
                    mOpenLockType = "6";
                }
                HashMap<String,String> params = new HashMap<>();
                params.put("startTimeVal", mDateStart);
                params.put("endTimeVal", mDateEnd);
                params.put("entranceId", mDeviceId);
                params.put("type", mOpenLockType);
                // The first page reloads with the new type, while the date and entrance filters
                // stay as they are.
                mSwipeRefresh.setRefreshing(true);
                Disposable disposable = mPresenter.initData(params, 0);
                addDisposable(disposable);
            }
        });
        recyclerView.setAdapter(adapter);
        popupWidget.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
