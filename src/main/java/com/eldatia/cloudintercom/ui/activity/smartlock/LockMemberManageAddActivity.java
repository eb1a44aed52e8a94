/*
 * Collects a new lock member's name, phone number, role and validity period, checks them, and
 * hands them to the presenter to add that user to a lock. The gateway and lock ids arrive in the
 * extra bundle, and init builds the view before starting the presenter's first load. Two radio
 * groups share mUserType and mDateType and switch which date rows are visible. The picker dialogs
 * write padded "year-MM-dd HH:mm:00" strings into the start and end text views, and addNewMember
 * parses those strings back into timestamps. After a successful add, addLockUserSuc broadcasts a
 * refresh event and closes the screen.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blackflagbin.common.base.BaseActivity;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.common.util.RegexUtils;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockMemberManageAddContract;
import com.eldatia.cloudintercom.mvp.presenter.smartlock.LockMemberManageAddPresenter;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 智能锁成员管理界面
 */
public class LockMemberManageAddActivity extends BaseActivity<ApiService, LockMemberManageAddContract
        .ILockMemberManageAddPresenter, Object> implements LockMemberManageAddContract.ILockMemberManageAddView {

    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.tv_user_name)
    EditText mTvUserName;
    @BindView(R.id.tv_user_phone)
    EditText mTvUserPhone;
    @BindView(R.id.rb_family)
    AppCompatRadioButton mRbFamily;
    @BindView(R.id.rb_rent)
    AppCompatRadioButton mRbRent;
    @BindView(R.id.rg_user_type)
    RadioGroup mRgUserType;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout mRlEndTime;
    @BindView(R.id.bt_ok)
    Button mBtOk;
    @BindView(R.id.divider1)
    View mDivider;
    @BindView(R.id.ll_choose_date)
    LinearLayout mLlChooseDate;
    @BindView(R.id.rl_choose_date)
    RelativeLayout mRlChooseDate;
    @BindView(R.id.rb_permanent)
    AppCompatRadioButton mRbPermanent;
    @BindView(R.id.rb_custom)
    AppCompatRadioButton mRbCustom;
    @BindView(R.id.rg_choose_date)
    RadioGroup mRgChooseDate;
    @BindView(R.id.arrow_right)
    ImageView mArrowRight;
    @BindView(R.id.arrow_right_2)
    ImageView mArrowRight2;
    private Unbinder   mUnbinder;
    /**
     * Both ids are read from the extra bundle in onExtraBundleReceived; Bundle.getInt yields 0 for
     * a missing key, and that 0 is what reaches addLockUser.
     */
    private int        mGatewayId;
    private int        mLockId;
    /**
     * Role sent to addLockUser; it starts as 1, matching the family option, and the user-type
     * listener changes it.
     */
    private int        mUserType = 1;//  1  家人    2    租客
    /**
     * Validity mode sent to addLockUser; addNewMember forces it to 1 whenever the role is 2,
     * whatever the radio group shows.
     */
    private int        mDateType = 0;//   0:永久,1自定义

    /**
     * Pairs with onResume so the analytics agent records when this screen is visible.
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
    protected LockMemberManageAddContract.ILockMemberManageAddPresenter getPresenter() {
        return new LockMemberManageAddPresenter(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_member_manage_add;
    }

    /**
     * The view must be set up before the presenter's first load, and the disposable is registered
     * with the base class so its lifecycle can cancel it.
     */
    @Override
    protected void init() {
        initView();
        addDisposable(mPresenter.initData());
    }


    /**
     * Sets the title ("Add new member") and sets both date fields to defaults, so the empty-field
     * check in addNewMember passes unless the user clears them.
     */
    @Override
    protected void initView() {


        mTvMiddle.setText("添加新成员");

        mTvStartTime.setText(DateUtil.currentDatetime());

        // The default end date adds one to the first dash-separated field and keeps the other
        // fields as text, so a first field of Y becomes Y+1.
        String[] split = DateUtil.currentDatetime().split("-");
        int i = Integer.parseInt(split[0]) + 1;
        String s = i + "-" + split[1] + "-" + split[2];
        mTvEndTime.setText(s);

        // The custom date rows start hidden, matching the permanent default in mDateType.
        mLlChooseDate.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
        // For family, the date rows depend on the current date mode; renter hides the
        // permanent/custom chooser and always shows the explicit range.
        mRgUserType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_family://家人
                        mUserType = 1;

                        // Permanent mode keeps only the chooser row visible, so returning from
                        // renter restores the same layout the screen had at start.
                        if (mDateType == 0) {
                            mLlChooseDate.setVisibility(View.GONE);
                            mDivider.setVisibility(View.GONE);
                            mRlChooseDate.setVisibility(View.VISIBLE);


                        } else {
                            mLlChooseDate.setVisibility(View.VISIBLE);
                            mDivider.setVisibility(View.VISIBLE);
                            mRlChooseDate.setVisibility(View.VISIBLE);

                        }

                        break;
                    case R.id.rb_rent://租客
                        mUserType = 2;

                        // Renters always need an explicit range, so the chooser is hidden;
                        // addNewMember later forces the custom date mode to match.
                        mRlChooseDate.setVisibility(View.GONE);
                        mDivider.setVisibility(View.GONE);
                        mLlChooseDate.setVisibility(View.VISIBLE);

                        break;
                }
            }
        });
        // Updates mDateType and shows the start/end rows only for the custom option; it does not
        // touch mRlChooseDate, which the user-type listener controls.
        mRgChooseDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_permanent://永久
                        mDateType = 0;
                        mLlChooseDate.setVisibility(View.GONE);
                        mDivider.setVisibility(View.GONE);

                        break;
                    case R.id.rb_custom: //自定义
                        mDateType = 1;
                        mLlChooseDate.setVisibility(View.VISIBLE);
                        mDivider.setVisibility(View.VISIBLE);

                        break;
                }
            }
        });
    }

    /**
     * The screen has no loaded content to render, so the data callback is empty.
     */
    @Override
    protected void showContentView(Object data) {

    }

    /**
     * No multi-state or swipe-refresh container exists in this layout, so both getters return null
     * to the base class.
     */
    @Override
    protected MultiStateView getMultiStateView() {
        return null;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshView() {
        return null;
    }

    /**
     * The radio buttons and group are bound here as well, but only back, the two date rows and the
     * OK button have cases, so the other ids fall through the switch with no effect.
     */
    @OnClick({R.id.left, R.id.rb_family, R.id.rb_rent, R.id.rg_user_type, R.id.rl_start_time, R.id.rl_end_time, R.id.bt_ok})
    public void onViewClicked(View view) {
        // Repeated taps on the same view id are dropped here, which keeps a double tap from
        // opening two pickers or sending two add requests.
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.rl_start_time:
                showChooseStartTimeDialog();
                break;


            case R.id.rl_end_time:
                showChooseEndTimeDialog();
                break;


            case R.id.bt_ok:
                addNewMember();
                break;
        }
    }

    /**
     * Validation runs in order: all four fields present, end not before start, then a
     * mobile-number check. Each failure shows one toast and stops, and addLockUser is only called
     * if all three pass.
     */
    private void addNewMember() {

        // Only emptiness is checked here, so a name made entirely of spaces passes and is then
        // sent trimmed to an empty string.
        if (TextUtils.isEmpty(mTvStartTime.getText()
                .toString()) || TextUtils.isEmpty(mTvEndTime.getText()
                .toString()) || TextUtils.isEmpty(mTvUserName.getText()
                .toString()) || TextUtils.isEmpty(mTvUserPhone.getText()
                .toString())) {
            Toast.makeText(this, "请输入完整信息", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // A negative comparison result is treated as the end coming before the start; an equal
            // start and end is accepted.
            if (DateUtil.compareDate(mTvStartTime.getText()
                    .toString(), mTvEndTime.getText()
                    .toString()) < 0) {
                Toast.makeText(this, "结束日期不能小于开始日期", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // The number is trimmed before the check, and the same trimmed value is the one
                // sent.
                if (!RegexUtils.isMobileExact(mTvUserPhone.getText()
                        .toString()
                        .trim())) {
                    Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    // Renters are always sent with the custom date mode, even if the permanent
                    // button was last checked while the role was family.
                    if (mUserType == 2) {
                        mDateType = 1;
                    }
                    // Both dates are turned into millisecond timestamps through str2Date, so the
                    // text in the views must stay in a form that str2Date can parse.
                    mPresenter.addLockUser(mLockId, mGatewayId, mTvUserName.getText()
                            .toString()
                            .trim(), mTvUserPhone.getText()
                            .toString()
                            .trim(), mUserType, DateUtil.str2Date(mTvStartTime.getText()
                            .toString())
                            .getTime(), DateUtil.str2Date(mTvEndTime.getText()
                            .toString())
                            .getTime(), mDateType);
                }
            }

        }
    }

    /**
     * Runs before init is called through the base class, which is where the ids for addLockUser
     * come from.
     */
    @Override
    protected void onExtraBundleReceived(Bundle extraBundle) {
        super.onExtraBundleReceived(extraBundle);
        mGatewayId = extraBundle.getInt("gateway_id");
        mLockId = extraBundle.getInt("lock_id");
    }


    /**
     * Chains two dialogs: picking a date opens a time picker, and only setting a time writes the
     * start field, so cancelling the time step leaves the old value.
     */
    private void showChooseStartTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth) {
                // The date values are captured as final parameters so this nested listener can
                // combine them with the chosen time.
                TimePickerDialog startTime = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        // The date picker's month is zero-based, so 1 is added. Month, day, hour
                        // and minute are padded to two digits, so month index 0, day 7, hour 9 and
                        // minute 5 become "01", "07", "09" and "05".
                        String month = (monthOfYear + 1) + "";
                        String day = dayOfMonth + "";
                        if (monthOfYear + 1 < 10) {
                            month = "0" + (monthOfYear + 1);
                        }
                        if (dayOfMonth < 10) {
                            day = "0" + dayOfMonth;
                        }

                        String hour = hourOfDay + "";
                        String minute1 = minute + "";
                        if (hourOfDay < 10) {
                            hour = "0" + hourOfDay;
                        }
                        if (minute < 10) {
                            minute1 = "0" + minute;
                        }


                        // Seconds are always written as 00, whatever value the picker reports.
                        mTvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute1 + ":00");
                    }
                }, 24, 60, true);
                startTime.setTitle("设置开始时间");
                startTime.show(getFragmentManager(), "TimePickerDialog");
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("设置开始日期");
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }


    /**
     * Same two-step flow as the start picker, but it writes the end field. Its time dialog title
     * reads "set end time".
     */
    private void showChooseEndTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth) {
                TimePickerDialog startTime = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                        String month = (monthOfYear + 1) + "";
                        String day = dayOfMonth + "";
                        if (monthOfYear + 1 < 10) {
                            month = "0" + (monthOfYear + 1);
                        }
                        if (dayOfMonth < 10) {
                            day = "0" + dayOfMonth;
                        }

                        String hour = hourOfDay + "";
                        String minute1 = minute + "";
                        if (hourOfDay < 10) {
                            hour = "0" + hourOfDay;
                        }
                        if (minute < 10) {
                            minute1 = "0" + minute;
                        }


                        // Same padded format as the start field, so compareDate and str2Date get
                        // matching strings.
                        mTvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute1 + ":00");
                    }
                }, 24, 60, true);
                startTime.setTitle("设置结束时间");
                startTime.show(getFragmentManager(), "TimePickerDialog");
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("设置结束日期");
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }

    /**
     * The success callback shows a tip, then posts a "refresh_lock_member" event on the default
     * bus so subscribers can reload the member list, and then leaves the screen.
     */
    @Override
    public void addLockUserSuc() {
        showTip("添加用户成功~");
        // The event payload is an empty object, so subscribers can rely only on the key.
        EventBus.getDefault().post(new EventBusEntity("refresh_lock_member", new Object()));
        onBackPressed();
    }
}
