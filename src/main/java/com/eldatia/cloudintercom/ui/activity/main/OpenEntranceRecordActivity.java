/*
 * Shows a paged list of door-opening records filtered by a start date, an end date and an
 * entrance, and reloads it whenever a filter changes. Each query is a string map with the keys
 * startTimeVal, endTimeVal, thirdLocationId and entranceType, built from four filter fields and
 * passed to the presenter's initData for page one or loadMore for later pages. The activity
 * implements the contract's view callbacks: beforeInitData resets paging, showSuccessView installs
 * page one, and afterLoadMore appends later pages. Pull-to-refresh and load-more share mCurPage
 * and mIsLoadComplete, and the swipe gesture is switched off while a later page may be loading.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.EntranceCloudEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceCloudListEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceReportEntity;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.main.DaggerOpenEntranceRecordComponent;
import com.eldatia.cloudintercom.di.module.main.OpenEntranceRecordModule;
import com.eldatia.cloudintercom.mvp.contract.main.OpenEntranceRecordContract;
import com.eldatia.cloudintercom.mvp.presenter.main.OpenEntranceRecordPresenter;
import com.eldatia.cloudintercom.ui.adapter.main.EntranceReportListAdapter;
import com.eldatia.cloudintercom.ui.adapter.main.OpenChooseEntranceListAdapter;
import com.eldatia.cloudintercom.ui.base.BaseActivity;
import com.eldatia.cloudintercom.ui.widget.PopupWidget;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc  : 查询开门记录
 * </pre>
 */
@Route(path = "/cloudintercom/OpenEntranceRecordActivity")
public class OpenEntranceRecordActivity extends BaseActivity<OpenEntranceRecordPresenter> implements OpenEntranceRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_left)
    ImageView mIvLeft;
    @BindView(R.id.toolbar)
    LinearLayout mToolbar;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_date_start)
    TextView mTvDateStart;
    @BindView(R.id.tv_date_end)
    TextView mTvDateEnd;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.red_point)
    ImageView mRedPoint;
    @BindView(R.id.tv_right)
    TextView mIvRight;
    @BindView(R.id.tv_entrance)
    TextView mTvEntrance;
    @BindView(R.id.rootView)
    View mRootView;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    private TextView mTvErrorMsg;
    /**
     * The error and empty layouts come from the MultiStateView and are looked up in init.
     */
    private View mErrorView;
    private View mEmptyView;
    private View mBtErrorRetry;
    private View mBtEmptyRetry;
    /**
     * Number of the last page loaded. beforeInitData resets it to 1, loadMore asks for mCurPage +
     * 1, and afterLoadMore advances it, so after pages 1 and 2 the next request is for page 3.
     */
    private int mCurPage = 1;
    private List<EntranceReportEntity.ListBean> mList;
    private EntranceReportListAdapter mAdapter;
    /**
     * Set once a short page or no page arrives, after which onLoadMoreRequested ends paging
     * without a request; onRefresh and beforeInitData clear it.
     */
    private boolean mIsLoadComplete;
    /**
     * Rows in a full page; any shorter page means there are no more pages.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Entrance filter, where empty means all entrances; it is set from the popup selection.
     */
    private String mDeviceId = "";
    /**
     * Sent as entranceType in every query map and stays empty in this class.
     */
    private String mOpenLockType = "";
    /**
     * Entrance groups read from the intent; the popup flattens their entrances into one list.
     */
    private List<EntranceCloudListEntity> entranceCloudEntities;
    private ArrayList<Integer> mTypeChooseList;
    /**
     * Holds the one flattened-list position chosen in the entrance popup, starting at 0, the
     * leading entry; the popup adapter receives this same list.
     */
    private ArrayList<Integer> mEntranceChooseList;
    /**
     * Holds this placeholder label until a start date is picked; the end-date dialog compares
     * against this exact text to tell whether a start date is set, and the value goes into the
     * query map unchanged.
     */
    private String mDateStart = "开始日期";
    /**
     * Placeholder label until an end date is picked; the start-date dialog tests for this exact
     * text.
     */
    private String mDateEnd = "结束日期";

    @Override
    public void onPause() {
        super.onPause();
        // Umeng session tracking follows the activity lifecycle; onResume makes the matching call.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void startActivity(String targetActivity) {
        //UI跳转
        ARouter.getInstance().build(targetActivity).navigation();
    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorView(String errorMessage) {
        // The error layout shown here has the retry button wired in init.
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
    }

    @Override
    public void showLoading() {
        // Loading is shown only through the pull-to-refresh spinner.
        mSwipeRefresh.setRefreshing(true);
    }

    @Override
    public void dismissLoading() {
        mSwipeRefresh.setRefreshing(false);
    }

    /**
     * Builds a fresh layout manager and adapter over the entity's list on every call, so rows from
     * earlier pages are replaced, not merged. The load-more listener is attached to each new
     * adapter. The empty layout goes on the adapter, so a zero-row result shows inside the list
     * while the MultiStateView stays in its content state.
     */
    @Override
    public void showSuccessView(EntranceReportEntity entity) {
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        mSwipeRefresh.setRefreshing(false);

        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mList = entity.getList();
        mAdapter = new EntranceReportListAdapter(mList);
        mAdapter.setOnLoadMoreListener(this, mRvList);
        // The parent is passed only for layout params; attachToRoot is false so the adapter can
        // own the view.
        View v = getLayoutInflater().inflate(R.layout.ci_layout_default_empty, (ViewGroup) mRvList.getParent(), false);
        mAdapter.setEmptyView(v);
        mRvList.setAdapter(mAdapter);
    }

    @Override
    public void showEmptyView() {

    }

    /**
     * Builds the Dagger component from the app component and a module bound to this view, then
     * injects fields such as mPresenter, which init and every query use.
     */
    @Override
    protected void initComponent(AppComponent appComponent) {
        DaggerOpenEntranceRecordComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .openEntranceRecordModule(new OpenEntranceRecordModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_open_entrance_record;
    }

    @Override
    protected void init() {
        // Unchecked cast of the serialized extra; showChooseEntrancePopup iterates over it, so the
        // extra must be supplied.
        entranceCloudEntities = (List<EntranceCloudListEntity>) getIntent().getSerializableExtra("entranceCloudListEntities");
        mSwipeRefresh.setOnRefreshListener(this);
        mErrorView = mMultiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        // Each state layout holds its own bt_retry button, and only the error one gets a listener
        // here.
        mBtErrorRetry = mErrorView.findViewById(R.id.bt_retry);
        mEmptyView = mMultiStateView.getView(MultiStateView.VIEW_STATE_EMPTY);
        mBtEmptyRetry = mEmptyView.findViewById(R.id.bt_retry);
        mBtErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry switches to the loading layout and repeats the current query from page
                // one.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                HashMap<String, String> item = new HashMap<>();
                item.put("startTimeVal", mDateStart);
                item.put("endTimeVal", mDateEnd);
                item.put("thirdLocationId", mDeviceId);
                item.put("entranceType", mOpenLockType);
                mPresenter.initData(item, 0);
            }
        });
        mTvMiddle.setText("开门记录");
        mIvRight.setVisibility(View.GONE);

        mTypeChooseList = new ArrayList<>();
        // Both choice lists start with position 0, the leading entry, selected.
        mTypeChooseList.add(0);

        mEntranceChooseList = new ArrayList<>();
        mEntranceChooseList.add(0);


        // The first load uses the initial filters: both placeholder dates and an empty entrance
        // and type.
        HashMap<String, String> item = new HashMap<>();
        item.put("startTimeVal", mDateStart);
        item.put("endTimeVal", mDateEnd);
        item.put("thirdLocationId", mDeviceId);
        item.put("entranceType", mOpenLockType);
        addDisposable(mPresenter.initData(item, 0));
    }

    @Override
    public void onRefresh() {
        // Clearing the end flag lets paging start again after the refreshed page one.
        mIsLoadComplete = false;
        HashMap<String, String> item = new HashMap<>();
        item.put("startTimeVal", mDateStart);
        item.put("endTimeVal", mDateEnd);
        item.put("thirdLocationId", mDeviceId);
        item.put("entranceType", mOpenLockType);
        addDisposable(mPresenter.initData(item, 0));
    }

    @Override
    public void onLoadMoreRequested() {
        // The swipe gesture stays off while a page may be loading. Each branch that sends no
        // request turns it back on at once; otherwise afterLoadMore or afterLoadMoreError does.
        mSwipeRefresh.setEnabled(false);
        // Fewer rows than PAGE_SIZE means page one was the whole result, so 7 rows ends paging
        // here; this branch calls loadMoreEnd(false), while the later end uses the no-argument
        // form.
        if (mAdapter.getData().size() < PAGE_SIZE) {
            mAdapter.loadMoreEnd(false);
            mSwipeRefresh.setEnabled(true);
        } else {
            if (mIsLoadComplete) {
                mAdapter.loadMoreEnd();
                mSwipeRefresh.setEnabled(true);
            } else {
                HashMap<String, String> item = new HashMap<>();
                item.put("startTimeVal", mDateStart);
                item.put("endTimeVal", mDateEnd);
                item.put("thirdLocationId", mDeviceId);
                item.put("entranceType", mOpenLockType);
                addDisposable(mPresenter.loadMore(item, mCurPage + 1));
            }
        }
    }

    @OnClick({R.id.left, R.id.rl_date_start, R.id.rl_date_end, R.id.rl_entrance})
    public void onClick(View view) {
        // A true result from AntiShakeUtil.check for this view id drops the click.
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
            case R.id.rl_entrance:
                showChooseEntrancePopup();
                break;
            default:
                break;
        }
    }


    /**
     * Opens a date picker preset to today and, for an accepted date, stores it, shows it and
     * requests page one.
     */
    private void showChooseStartDateDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        int monthVar = monthOfYear + 1;
                        String month = monthVar + "";
                        String day = dayOfMonth + "";
                        // The picker's month is zero-based and both parts are zero-padded, so
                        // monthOfYear 2 with day 5 becomes Y-03-05.
                        String date = year + "-" + (monthVar < 10 ? "0" + monthVar : month) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : day);
                        // Midnight is appended so the date compares as a datetime against the
                        // current one; a negative result rejects the date with a toast.
                        if (DateUtil.compareDate(date + " 00:00:00", DateUtil.currentDatetime()) < 0) {
                            Toast.makeText(OpenEntranceRecordActivity.this, "开始日期不能大于今天", Toast.LENGTH_SHORT).show();
                        } else {
                            // The ordering check runs only once an end date has been picked, that
                            // is once the placeholder text has been replaced.
                            if (!mDateEnd.equals("结束日期")) {
                                // Both sides are set to midnight, and a negative result rejects a
                                // start date later than the chosen end date.
                                if (DateUtil.compareDate(date + " 00:00:00", mDateEnd + " 00:00:00") < 0) {
                                    Toast.makeText(OpenEntranceRecordActivity.this, "开始日期不能大于结束日期", Toast.LENGTH_SHORT).show();
                                } else {
                                    mDateStart = date;
                                    mTvDateStart.setText(mDateStart);

                                    HashMap<String, String> item = new HashMap<>();
                                    item.put("startTimeVal", mDateStart);
                                    item.put("endTimeVal", mDateEnd);
                                    item.put("thirdLocationId", mDeviceId);
                                    item.put("entranceType", mOpenLockType);
                                    // The spinner is turned on directly because this query does
                                    // not come from a pull gesture.
                                    mSwipeRefresh.setRefreshing(true);
                                    Disposable subscribe = mPresenter.initData(item, 0);
                                    addDisposable(subscribe);
                                }
                            } else {
                                // With no end date yet, the start date only has to pass the today
                                // check.
                                mDateStart = date;
                                mTvDateStart.setText(mDateStart);

                                HashMap<String, String> item = new HashMap<>();
                                item.put("startTimeVal", mDateStart);
                                item.put("endTimeVal", mDateEnd);
                                item.put("thirdLocationId", mDeviceId);
                                item.put("entranceType", mOpenLockType);
                                mSwipeRefresh.setRefreshing(true);
                                Disposable subscribe = mPresenter.initData(item, 0);
                                addDisposable(subscribe);
                            }
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setTitle("设置开始日期");
        dpd.show(getFragmentManager(), "DatePickerDialog");
    }

    /**
     * Works like the start dialog, but its ordering check uses the opposite sign: a positive
     * comparison against the start date rejects the end date.
     */
    private void showChooseEndDateDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        int monthVar = monthOfYear + 1;
                        String month = monthVar + "";
                        String day = dayOfMonth + "";
                        String date = year + "-" + (monthVar < 10 ? "0" + monthVar : month) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : day);
                        if (DateUtil.compareDate(date + " 00:00:00", DateUtil.currentDatetime()) < 0) {
                            Toast.makeText(OpenEntranceRecordActivity.this, "结束日期不能大于今天", Toast.LENGTH_SHORT).show();
                        } else {
                            if (!mDateStart.equals("开始日期")) {
                                if (DateUtil.compareDate(date + " 00:00:00", mDateStart + " 00:00:00") > 0) {
                                    Toast.makeText(OpenEntranceRecordActivity.this, "结束日期不能小于开始日期", Toast.LENGTH_SHORT).show();
                                } else {
                                    mDateEnd = date;
                                    mTvDateEnd.setText(mDateEnd);

                                    HashMap<String, String> item = new HashMap<>();
                                    item.put("startTimeVal", mDateStart);
                                    item.put("endTimeVal", mDateEnd);
                                    item.put("thirdLocationId", mDeviceId);
                                    item.put("entranceType", mOpenLockType);
                                    mSwipeRefresh.setRefreshing(true);
                                    Disposable subscribe = mPresenter.initData(item, 0);
                                    addDisposable(subscribe);
                                }
                            } else {
                                mDateEnd = date;
                                mTvDateEnd.setText(mDateEnd);

                                HashMap<String, String> item = new HashMap<>();
                                item.put("startTimeVal", mDateStart);
                                item.put("endTimeVal", mDateEnd);
                                item.put("thirdLocationId", mDeviceId);
                                item.put("entranceType", mOpenLockType);
                                mSwipeRefresh.setRefreshing(true);
                                Disposable subscribe = mPresenter.initData(item, 0);
                                addDisposable(subscribe);
                            }
                        }
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
        );
        dpd.setTitle("设置结束日期");
        dpd.show(getFragmentManager(), "DatePickerDialog");
    }

    /**
     * Opens a bottom popup that lists a leading "all" entry followed by every entrance of every
     * group, in group order.
     */
    private void showChooseEntrancePopup() {
        View view = View.inflate(this, R.layout.popup_open_lock_choose_entrance, null);

        PopupWidget popupWidget = new PopupWidget(this, view, new PopupWidget.CallBack() {
            @Override
            public View init() {
                return view;
            }
        });
        RecyclerView rvList = (RecyclerView) view.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<EntranceCloudEntity> entranceList = new ArrayList<>();
        EntranceCloudEntity entranceCloudEntity = new EntranceCloudEntity();
        // Position 0 is a made-up entry carrying only a location label, so picking it clears
        // mDeviceId instead of reading a thirdLocationId.
        entranceCloudEntity.setLocation("全部");
        entranceList.add(entranceCloudEntity);

        // Groups of 2 and 3 entrances give 6 rows, with the first group's entrances at positions 1
        // and 2.
        for (int i = 0; i < entranceCloudEntities.size(); i++) {
            entranceList.addAll(entranceCloudEntities.get(i).getEntranceCloudEntities());
        }
        OpenChooseEntranceListAdapter chooseEntranceListAdapter = new OpenChooseEntranceListAdapter(entranceList, mEntranceChooseList);
        chooseEntranceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d("OpenLockRecordActivity", "position:" + position);
                EntranceCloudEntity item = entranceList.get(position);
                // Replaces the selection with this position and redraws the list before the popup
                // closes; the label takes the entry's location.
                mEntranceChooseList.clear();
                mEntranceChooseList.add(position);
                adapter.notifyDataSetChanged();
                mTvEntrance.setText(item.getLocation());
                popupWidget.dismiss();
                if (position == 0) {
                    mDeviceId = "";
                } else {
                    mDeviceId = entranceList.get(position).getThirdLocationId();
                }
                HashMap<String, String> item1 = new HashMap<>();
                item1.put("startTimeVal", mDateStart);
                item1.put("endTimeVal", mDateEnd);
                item1.put("thirdLocationId", mDeviceId);
                item1.put("entranceType", mOpenLockType);
                // Any pick, including the one already selected, queries page one again.
                mSwipeRefresh.setRefreshing(true);
                Disposable subscribe = mPresenter.initData(item1, 0);
                addDisposable(subscribe);
            }
        });
        rvList.setAdapter(chooseEntranceListAdapter);
        popupWidget.showAtLocation(mRootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Turns off load-more on the current adapter, which is null before the first success, and
     * resets paging to page 1 with the end flag cleared.
     */
    @Override
    public void beforeInitData() {
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(false);
        }
        mIsLoadComplete = false;
        mCurPage = 1;
    }

    @Override
    public void afterLoadMore(EntranceReportEntity entity) {
        // Rows are appended only when a non-empty page arrives.
        if (entity != null && entity.getList().size() != 0) {
            mAdapter.addData(entity.getList());
        }
        // A short page marks the end, e.g. 4 rows with PAGE_SIZE 10 stops further requests, and
        // so does a missing page.
        if (entity == null || entity.getList().size() < PAGE_SIZE) {
            mIsLoadComplete = true;
        } else {
            mIsLoadComplete = false;
        }
        // The page counter advances even when a page is empty or missing.
        mCurPage++;
        mAdapter.loadMoreComplete();
        mSwipeRefresh.setEnabled(true);
    }

    @Override
    public void afterLoadMoreError(Throwable throwable) {
        mAdapter.loadMoreComplete();
        mSwipeRefresh.setEnabled(true);
    }
}
