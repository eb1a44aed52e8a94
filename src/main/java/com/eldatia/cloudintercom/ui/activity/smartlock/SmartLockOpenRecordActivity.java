/*
 * Lists a smart lock's unlock records, filtered by a start/end time range in Unix seconds. The
 * user number, password and uid come from the launch extras. Every query goes through
 * mPresenter.initData with those credentials, the same fixed arguments and the current
 * startTime/endTime. The results come back through showContentView into the adapter. Queries run
 * on first init, on pull-to-refresh, on error retry, and after a valid start or end date is picked
 * in a date dialog; each date choice updates both its label and its bound.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blackflagbin.common.base.BaseActivity;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.http.SmartLockRecordEntityReal;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.mvp.contract.smartlock.SmartLockOpenRecordContract;
import com.eldatia.cloudintercom.mvp.presenter.smartlock.SmartLockOpenRecordPresenter;
import com.eldatia.cloudintercom.ui.adapter.smartlock.SmartLockOpenRecordListAdapter;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.List;

/**
 * 智能门锁开锁记录界面
 */
public class SmartLockOpenRecordActivity
        extends BaseActivity<ApiService, SmartLockOpenRecordContract.ISmartLockOpenRecordPresenter, List<SmartLockRecordEntityReal>>
        implements SmartLockOpenRecordContract.ISmartLockOpenRecordView {
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R.id.tv_date_start)
    TextView mTvDateStart;
    @BindView(R.id.rl_date_start)
    RelativeLayout mRlDateStart;
    @BindView(R.id.tv_date_end)
    TextView mTvDateEnd;

    @BindView(R.id.rl_date_end)
    RelativeLayout mRlDateEnd;
    @BindView(R.id.multi_state_view)
    MultiStateView mMultiStateView;
    @BindView(R.id.rootView)
    CoordinatorLayout mRootView;

    private SmartLockOpenRecordListAdapter mAdapter;
    /**
     * Starts at 0, so until a start date is picked the query covers everything up to endTime.
     */
    private long startTime = 0;//查询开始时间
    /**
     * Set to the moment the activity is constructed, in seconds. A picked end date later moves it
     * to 23:59:59 of that day.
     */
    private long endTime = System.currentTimeMillis() / 1000;//查询结束时间
    /**
     * Holds this exact placeholder text until an end date is picked. The start-date listener
     * compares against it to know whether an end date exists.
     */
    private String mDateEnd = "结束日期";
    /**
     * Same placeholder role for the start date, checked by the end-date listener.
     */
    private String mDateStart = "开始日期";
    /**
     * Defaults used only if onExtraBundleReceived never runs.
     */
    private String mUserNo = "";
    private String mUserPass = "";
    private int mUid = 0;

    @Override
    protected void onExtraBundleReceived(Bundle bundle) {
        super.onExtraBundleReceived(bundle);
        // Bundle.getString gives null for a missing key, and getInt gives 0, so absent extras
        // reach the presenter as null and 0.
        mUserNo = bundle.getString("userNo");
        mUserPass = bundle.getString("userPass");
        mUid = bundle.getInt("uid");
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshView() {
        return mSwipeRefresh;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the query with whatever range is currently selected.
        Disposable disposable = mPresenter.initData(mUserNo, mUserPass, mUid, 8, startTime, endTime, 50L);
        addDisposable(disposable);
    }

    @Override
    protected MultiStateView getMultiStateView() {
        return mMultiStateView;
    }

    @Override
    protected SmartLockOpenRecordContract.ISmartLockOpenRecordPresenter getPresenter() {
        return new SmartLockOpenRecordPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_smart_lock_open_record;
    }

    @Override
    protected void init() {
        mTvMiddle.setText("开门记录");
        mBtErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the state view to loading before the retry, so the error view does not
                // stay up while the query runs.
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                Disposable disposable = mPresenter.initData(mUserNo, mUserPass, mUid, 8, startTime, endTime, 50L);
                addDisposable(disposable);
            }
        });
        // Starts with no data. showContentView supplies rows later through setNewData.
        mAdapter = new SmartLockOpenRecordListAdapter(null);
        // Passing the list's parent with attachToRoot false gives the empty view layout params
        // from that parent without adding it there.
        View v = getLayoutInflater().inflate(R.layout.layout_empty, (ViewGroup) mRvList.getParent(), false);
        mAdapter.setEmptyView(v);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mAdapter);
        // The adapter is attached before this first load, because showContentView writes the
        // results into mAdapter.
        Disposable disposable = mPresenter.initData(mUserNo, mUserPass, mUid, 8, startTime, endTime, 50L);
        addDisposable(disposable);
    }

    @Override
    protected void showContentView(List<SmartLockRecordEntityReal> smartLockRecordEntityReals) {
        // Replaces the whole list on each result, so every query shows only the latest range's
        // records.
        mAdapter.setNewData(smartLockRecordEntityReals);
    }

    private void showChooseStartDateDialog() {
        // The picker opens on today. Calendar.MONTH is zero-based, which is why the listener adds
        // 1 to monthOfYear.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        String m = (monthOfYear + 1) + "";
                        String d = (dayOfMonth) + "";
                        // Zero-pads month and day to two digits. For example, monthOfYear 2 and
                        // dayOfMonth 5 give "03" and "05".
                        String date = year + "-" + (((monthOfYear + 1) < 10) ? "0" + m : m) + "-" + (dayOfMonth < 10 ? "0" + d : d);
                        // The choice is rejected when compareDate against the current date-time is
                        // negative. Nothing is stored and no query runs.
                        if (DateUtil.compareDate(date + " 00:00:00", DateUtil.currentDatetime()) < 0) {
                            Toast.makeText(SmartLockOpenRecordActivity.this, "开始日期不能大于今天", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Checks the choice against the end date only once an end date has been
                        // picked; otherwise it is accepted directly.
                        if (!mDateEnd.equals("结束日期")) {
                            // A negative compareDate result against the chosen end date rejects
                            // the start date and leaves the previous range in place.
                            if (DateUtil.compareDate(date + " 00:00:00", mDateEnd + " 00:00:00") < 0) {
                                Toast.makeText(SmartLockOpenRecordActivity.this, "开始日期不能大于结束日期", Toast.LENGTH_SHORT).show();
                            } else {
                                mDateStart = date;
                                mTvDateStart.setText(mDateStart);
                                // Parses the day at midnight and divides the milliseconds by 1000
                                // to get seconds, matching the unit of endTime.
                                startTime = DateUtil.StringToDate(mDateStart + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
                                // Shows the loading state before starting the new query for the
                                // updated range.
                                showLoading();
                                Disposable disposable = mPresenter.initData(mUserNo, mUserPass, mUid, 8, startTime, endTime, 50L);
                                addDisposable(disposable);
                            }
                        } else {
                            mDateStart = date;
                            mTvDateStart.setText(mDateStart);
                            startTime = DateUtil.StringToDate(mDateStart + " 00:00:00", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
                            showLoading();
                            Disposable disposable = mPresenter.initData(mUserNo, mUserPass, mUid, 8, startTime, endTime, 50L);
                            addDisposable(disposable);
                        }
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.setTitle("设置开始日期");
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }

    private void showChooseEndDateDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        String m = (monthOfYear + 1) + "";
                        String d = (dayOfMonth) + "";
                        String date = year + "-" + (((monthOfYear + 1) < 10) ? "0" + m : m) + "-" + (dayOfMonth < 10 ? "0" + d : d);
                        // Same check as the start-date dialog: a negative result against now
                        // rejects the choice.
                        if (DateUtil.compareDate(date + " 00:00:00", DateUtil.currentDatetime()) < 0) {
                            Toast.makeText(SmartLockOpenRecordActivity.this, "结束日期不能大于今天", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Checks the choice against the start date only once a start date has been
                        // picked.
                        if (!mDateStart.equals("开始日期")) {
                            // Unlike the start-date check, a positive compareDate result rejects
                            // here, since the arguments are in the same order but the roles are
                            // swapped.
                            if (DateUtil.compareDate(date + " 00:00:00", mDateStart + " 00:00:00") > 0) {
                                Toast.makeText(SmartLockOpenRecordActivity.this, "结束日期不能小于开始日期", Toast.LENGTH_SHORT).show();
                            } else {
                                mDateEnd = date;
                                mTvDateEnd.setText(mDateEnd);
                                // Uses 23:59:59 so the whole end day is included. The bound lands
                                // 86399 seconds after that day's midnight.
                                endTime = DateUtil.StringToDate(mDateEnd + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
                                showLoading();
                                Disposable disposable = mPresenter.initData(mUserNo, mUserPass, mUid, 8, startTime, endTime, 50L);
                                addDisposable(disposable);
                            }
                        } else {
                            mDateEnd = date;
                            mTvDateEnd.setText(mDateEnd);
                            endTime = DateUtil.StringToDate(mDateEnd + " 23:59:59", "yyyy-MM-dd HH:mm:ss").getTime() / 1000;
                            showLoading();
                            Disposable disposable = mPresenter.initData(mUserNo, mUserPass, mUid, 8, startTime, endTime, 50L);
                            addDisposable(disposable);
                        }
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.setTitle("设置结束日期");
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }

    /**
     * The binding routes clicks on these three views here, and the switch picks the action by the
     * clicked view's id.
     */
    @OnClick({R.id.left, R.id.rl_date_start, R.id.rl_date_end})
    public void onViewClicked(View view) {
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
        }
    }

    @Override
    public void onPause() {
        // The base-class lifecycle runs before the analytics pause call.
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        // Resume is paired with onPause so analytics sees each time the page comes to the
        // foreground.
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }
}
