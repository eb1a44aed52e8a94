/*
 * Screen for editing or deleting one smart-lock member. It takes a LockUserEntity from the launch
 * extras and fills the name, phone, user-type and validity-period controls from it. It keeps
 * mUserType and mDateType in step with the two radio groups. Start and end times come from chained
 * date-then-time pickers and are held as text in the two time views; that text is the only source
 * of the millisecond values sent on save. OK goes through editMember's checks (skipped for a
 * permanent family member) into uploadInfo and the presenter's updateLock, while the title-bar
 * action confirms and calls deleteLock, and either success posts a refresh event and leaves.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blackflagbin.common.base.BaseActivity;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.http.LockUserEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.common.util.RegexUtils;
import com.eldatia.cloudintercom.mvp.contract.smartlock.LockMemberManageModifyContract;
import com.eldatia.cloudintercom.mvp.presenter.smartlock.LockMemberManageModifyPresenter;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：成员管理修改
 */

public class LockMemberManageModifyActivity extends BaseActivity<ApiService, LockMemberManageModifyContract.ILockMemberManageModifyPresenter, Object> implements LockMemberManageModifyContract.ILockMemberManageModifyView {

    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.iv_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.rl_choose_date)
    RelativeLayout mRlChooseDate;
    @BindView(R.id.rg_user_type)
    RadioGroup mRgUserType;
    @BindView(R.id.rg_choose_date)
    RadioGroup mRgChooseDate;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.arrow_right_2)
    ImageView mArrowRight2;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.rl_end_time)
    RelativeLayout mRlEndTime;
    @BindView(R.id.bt_ok)
    Button mBtOk;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Separator shown only when a family member has a custom range, so the start/end rows sit
     * under the permanent/custom choice.
     */
    @BindView(R.id.divider1)
    View mDivider;
    @BindView(R.id.ll_choose_date)
    LinearLayout mLlChooseDate;
    // 1：家人，2：租客
    private int mUserType = 1;
    // 0：永久，1：自定义
    private int mDateType = 0;
    /**
     * Member being edited, taken from the "lockmember_info" extra; initView and the pickers
     * dereference it without a null check, so it must be set before init runs.
     */
    private LockUserEntity mLockUserEntity;

    @Override
    protected MultiStateView getMultiStateView() {
        // This screen supplies no multi-state container or swipe-refresh view, and showContentView
        // ignores its argument because the form is filled from the extra, not from loaded data.
        return null;
    }

    @Override
    protected SwipeRefreshLayout getSwipeRefreshView() {
        return null;
    }

    @Override
    protected void showContentView(Object object) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng analytics session tracking, paired with the onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    protected LockMemberManageModifyContract.ILockMemberManageModifyPresenter getPresenter() {
        return new LockMemberManageModifyPresenter(this);
    }

    @Override
    protected void init() {
        initView();
        // The returned subscription is registered through addDisposable rather than dropped, so
        // the base activity can keep track of it.
        addDisposable(mPresenter.initData());
    }

    @Override
    protected void onExtraBundleReceived(Bundle extra) {
        super.onExtraBundleReceived(extra);
        mLockUserEntity = (LockUserEntity) extra.getSerializable("lockmember_info");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_lock_member_manage_modify;
    }

    @Override
    protected void initView() {
        mTvRight.setText("删除");
        mTvRight.setVisibility(View.VISIBLE);
        mTvMiddle.setText("编辑修改");
        // Copies the stored type and period mode into the fields that the radio listeners and the
        // OK handler read.
        mUserType = mLockUserEntity.type;
        mDateType = mLockUserEntity.effectiveType;
        // Permanent members have no stored range, so both pickers default to now and one year
        // later. The first dash-separated field is parsed and incremented while the rest is
        // copied, so a year field Y becomes Y+1 with month, day and any time part unchanged.
        if (mLockUserEntity.effectiveType == 0) {
            mTvStartTime.setText(DateUtil.currentDatetime());
            String[] split = DateUtil.currentDatetime().split("-");
            String endTime = (Integer.parseInt(split[0]) + 1) + "-" + split[1] + "-" + split[2];
            mTvEndTime.setText(endTime);
        } else {
            mTvStartTime.setText(DateUtil.date2Str(new Date(mLockUserEntity.effectiveStartTime)));
            mTvEndTime.setText(DateUtil.date2Str((new Date(mLockUserEntity.effectiveEndTime))));
        }
        mTvUserName.setText(mLockUserEntity.userName);
        mTvUserPhone.setText(mLockUserEntity.mobile);
        // Sets the initial visibility by hand: family + permanent shows only the permanent/custom
        // row, family + custom also shows the start/end rows and divider, and renter hides the
        // permanent/custom row and always shows the range. A type other than 1 or 2 leaves both
        // groups unchecked.
        if (mUserType == 1) {
            mRgUserType.check(R.id.rb_family);
            if (mDateType == 0) {
                mRgChooseDate.check(R.id.rb_permanent);
                mLlChooseDate.setVisibility(View.GONE);
                mDivider.setVisibility(View.GONE);
                mRlChooseDate.setVisibility(View.VISIBLE);
            } else {
                mRgChooseDate.check(R.id.rb_custom);
                mLlChooseDate.setVisibility(View.VISIBLE);
                mDivider.setVisibility(View.VISIBLE);
                mRlChooseDate.setVisibility(View.VISIBLE);
            }
        } else if (mUserType == 2) {
            mRgUserType.check(R.id.rb_rent);
            mLlChooseDate.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.GONE);
            mRlChooseDate.setVisibility(View.GONE);
        }
        // Listeners are attached after the check() calls above, so the initial selection does not
        // re-run them.
        mRgUserType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_family:
                        mUserType = 1;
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
                    case R.id.rb_rent:
                        // Switching to renter leaves mDateType untouched; the OK handler forces it
                        // to 1, and switching back to family restores the view for the remembered
                        // mode.
                        mUserType = 2;
                        mRlChooseDate.setVisibility(View.GONE);
                        mDivider.setVisibility(View.GONE);
                        mLlChooseDate.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        mRgChooseDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_permanent:
                        mDateType = 0;
                        mLlChooseDate.setVisibility(View.GONE);
                        mDivider.setVisibility(View.GONE);
                        break;
                    case R.id.rb_custom:
                        mDateType = 1;
                        mLlChooseDate.setVisibility(View.VISIBLE);
                        mDivider.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    @OnClick({R.id.left, R.id.rl_start_time, R.id.rl_end_time, R.id.bt_ok, R.id.tv_right})
    public void onViewClicked(View view) {
        // Returns early when AntiShakeUtil.check reports true for this view id; this is on top of
        // the binder's own debouncing listener.
        if (AntiShakeUtil.check(view.getId())) return;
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
                // A permanent family member is saved without validation. Custom family members and
                // renters go through editMember, and renters always send mDateType 1 so their
                // range is stored as custom.
                if (mUserType == 1) {
                    if (mDateType == 0) {
                        uploadInfo();
                    } else {
                        editMember();
                    }
                } else if (mUserType == 2) {
                    mDateType = 1;
                    editMember();
                }

                break;
            case R.id.tv_right:
                showDeleteMemberDialog();
                break;
        }
    }

    /**
     * Validates the form before saving; each failure shows a toast and returns without calling the
     * presenter.
     */
    private void editMember() {
        if (TextUtils.isEmpty(mTvStartTime.getText().toString())
                || TextUtils.isEmpty(mTvEndTime.getText().toString())
                || TextUtils.isEmpty(mTvUserName.getText().toString())
                || TextUtils.isEmpty(mTvUserPhone.getText().toString())) {
            Toast.makeText(this, "请输入完整信息", Toast.LENGTH_SHORT).show();
            return;
        }

        // A negative result for (start, end) is treated as the end being before the start.
        if (DateUtil.compareDate(mTvStartTime.getText().toString(), (mTvEndTime.getText().toString()))
                < 0) {
            Toast.makeText(this, "结束日期不能小于开始日期", Toast.LENGTH_SHORT).show();
            return;
        }
        // Applies only when the stored member already had a custom range. Read with the sign
        // convention of the check above, it rejects a start earlier than the stored start or an
        // end later than the stored end, so an edit can only narrow that range. The stored times
        // are formatted as yyyy-MM-dd HH:mm:ss to match the picker text.
        if (mLockUserEntity.effectiveType != 0
                && (DateUtil.compareDate(mTvStartTime.getText().toString(),
                DateUtil.date2Str(new Date(mLockUserEntity.effectiveStartTime),
                        "yyyy-MM-dd HH:mm:ss")) > 0
                || DateUtil.compareDate(mTvEndTime.getText().toString(),
                DateUtil.date2Str(new Date(mLockUserEntity.effectiveEndTime),
                        "yyyy-MM-dd HH:mm:ss")) < 0)) {
            Toast.makeText(this, "请在用户的授权日期内进行授权", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!RegexUtils.isMobileExact(mTvUserPhone.getText().toString().trim())) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        uploadInfo();
    }

    /**
     * Sends the entity's original name and phone, because those views only display them. The times
     * are parsed from the two text views into epoch milliseconds, so even a permanent save sends
     * whatever those views show.
     */
    private void uploadInfo() {
        mPresenter.updateLock(mLockUserEntity.lockUserId, mLockUserEntity.userName,
                mLockUserEntity.mobile, mUserType,
                DateUtil.str2Date(mTvStartTime.getText().toString()).getTime(),
                DateUtil.str2Date((mTvEndTime.getText().toString())).getTime(),
                mDateType);
    }

    private void showDeleteMemberDialog() {
        final Dialog dialog = new Dialog(this, R.style.default_dialog);
        // Both flags are off, so only the two buttons can close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(this, R.layout.dialog_delete_user, null);
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right after the request is issued; the screen is left only
                // when deleteLockSuc is called back.
                mPresenter.deleteLock(mLockUserEntity.lockUserId);
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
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

        // With centre gravity, a y offset of -100 raises the dialog 100 px above the middle of the
        // window.
        params.y = -100;
        window.setAttributes(params);

        dialog.show();
    }

    private void showChooseStartTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        // A custom range opens the picker on the stored start; otherwise it opens on the current
        // date.
        if (mDateType == 1) {
            calendar.setTimeInMillis(mLockUserEntity.effectiveStartTime);
        }
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        // The time picker opens only after a date is chosen, so cancelling it
                        // leaves the previous text unchanged.
                        TimePickerDialog tpd = TimePickerDialog.newInstance(
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                        // Month from the picker is zero-based, so it is shifted
                                        // and zero-padded. For example, month 2, day 5, 9:07 gives
                                        // "-03-05 09:07:00", and seconds are always fixed at 00.
                                        String month = ((monthOfYear + 1 < 10) ? "0" + (monthOfYear + 1) : (monthOfYear + 1) + "");
                                        String day = ((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth + "");

                                        String h = hourOfDay < 10 ? "0" + hourOfDay : hourOfDay + "";
                                        String m = minute < 10 ? "0" + minute : minute + "";
                                        mTvStartTime.setText(year + "-" + month + "-" + day + " " + h + ":" + m + ":00");

                                    }
                                }, 24, 60, true
                        );
                        tpd.setTitle("设置开始时间");
                        tpd.show(getFragmentManager(), "TimePickerDialog");
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setTitle("设置开始日期");
        // Shown through getFragmentManager(), the platform fragment manager, under a fixed tag.
        dpd.show(getFragmentManager(), "DatePickerDialog");
    }

    private void showChooseEndTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        // Same as the start picker but seeded from the stored end time and writing into the
        // end-time view.
        if (mDateType == 1) {
            calendar.setTimeInMillis(mLockUserEntity.effectiveEndTime);
        }
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(
                new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        TimePickerDialog tpd = TimePickerDialog.newInstance(
                                new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                        // Uses the same padding as the start picker, so both texts
                                        // share the yyyy-MM-dd HH:mm:ss shape that editMember
                                        // compares and uploadInfo parses.
                                        String month = ((monthOfYear + 1 < 10) ? "0" + (monthOfYear + 1) : (monthOfYear + 1) + "");
                                        String day = ((dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth + "");

                                        String h = hourOfDay < 10 ? "0" + hourOfDay : hourOfDay + "";
                                        String m = minute < 10 ? "0" + minute : minute + "";
                                        mTvEndTime.setText(year + "-" + month + "-" + day + " " + h + ":" + m + ":00");

                                    }
                                }, 24, 60, true
                        );
                        tpd.setTitle("设置结束时间");
                        tpd.show(getFragmentManager(), "TimePickerDialog");
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setTitle("设置结束日期");
        dpd.show(getFragmentManager(), "DatePickerDialog");
    }

    @Override
    public void deleteLockSuc() {
        showTip("删除用户成功~");
        // Posts the "refresh_lock_member" event so any subscriber listening for that key can
        // reload before this screen closes.
        EventBus.getDefault().post(new EventBusEntity("refresh_lock_member", new Object()));
        onBackPressed();
    }

    @Override
    public void updateLockSuc() {
        showTip("修改用户成功~");
        // Same refresh event and exit as after a delete, sent once the presenter reports the
        // update succeeded.
        EventBus.getDefault().post(new EventBusEntity("refresh_lock_member", new Object()));
        onBackPressed();
    }
}
