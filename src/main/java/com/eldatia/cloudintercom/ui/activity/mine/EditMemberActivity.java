/*
 * Edits one room member's authorization. It shows the member's avatar, name and phone, lets the
 * user switch between family (type 1) and tenant (type 2), and, for family, between permanent (0)
 * and custom (1) validity. It also lets the user pick start and end date-times. The fields
 * mUserType and mDateType are shared by the two radio listeners and the OK handler: they decide
 * which rows are visible, whether the OK button validates before saving, and what is sent. The
 * start and end TextViews hold the chosen date strings; editMember validates them and uploadInfo
 * turns them into millisecond timestamps. A successful save or delete posts
 * "refresh_manage_member_activity" on EventBus and closes the screen one second later; every
 * request and timer is tracked in mCompositeDisposable until onDestroy.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.http.MemberInfoEntity;
import com.eldatia.cloudintercom.common.entity.http.RoomInfoEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.common.util.RegexUtils;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.ui.base.IBaseView;
import com.eldatia.cloudintercom.ui.widget.GlideCircleTransform;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe：编辑房间成员
 */
@Route(path = "/cloudintercom/EditMemberActivity")
public class EditMemberActivity extends AppCompatActivity implements IBaseView {

    /**
     * Injected from the "current_room" extra. Its roomNoId goes into both the modify and delete
     * requests, and its effectiveType and effective times bound a custom period in editMember.
     */
    @Autowired
    public RoomInfoEntity current_room;
    /**
     * Injected from the "member_info" extra and dereferenced straight away in onCreate, so a
     * launch without this extra fails there with a NullPointerException.
     */
    @Autowired
    public MemberInfoEntity member_info;

    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.iv_user_avatar)
    ImageView mIvUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.bt_ok)
    Button mBtOk;
    @BindView(R.id.rg_user_type)
    RadioGroup mRgUserType;
    @BindView(R.id.rg_choose_date)
    RadioGroup mRgChooseDate;
    @BindView(R.id.rl_end_time)
    RelativeLayout mRlEndTime;
    @BindView(R.id.rl_start_time)
    RelativeLayout mRlStartTime;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ll_choose_date)
    LinearLayout mLlChooseDate;
    @BindView(R.id.rl_choose_date)
    RelativeLayout mRlChooseDate;
    @BindView(R.id.arrow_right_2)
    ImageView mArrowRight2;
    @BindView(R.id.divider1)
    View mDivider;
    @BindView(R.id.left)
    RelativeLayout mLeft;

    private Unbinder mUnbinder;
    /**
     * 1 means family and 2 means tenant, as the inline comments mark. onCreate overwrites it from
     * member_info.userType, and only these two values get view handling or a save path.
     */
    private int mUserType = 1;
    /**
     * 0 means permanent and 1 means custom. It decides whether OK uploads directly or validates
     * first, and whether the pickers open at the member's stored times or at the current date.
     */
    private int mDateType = 0;
    private ApiService mApiService;
    /**
     * Collects the modify and delete requests and their one-second close timers so that a single
     * dispose in onDestroy stops all of them.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent sees this screen's resume and
        // pause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Order matters here: ButterKnife.bind must come before any view field is used, and ARouter
     * inject must come before member_info is read a few lines below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_member);
        mUnbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        HttpModule mHttpModule = new HttpModule();
        mUserType = member_info.userType;
        mDateType = member_info.effectiveType;
        // Builds the ApiService used by uploadInfo and the delete dialog from a fresh HttpModule
        // and its OkHttp client.
        mApiService = mHttpModule.provideApiService(mHttpModule.provideOkHttpClient());

        // 初始化数据

        mTvRight.setText("删除");
        mTvRight.setVisibility(View.VISIBLE);
        mTvMiddle.setText("编辑修改");

        // 设置日期：如果是永久授权，那么就默认授权一年
        if (member_info.effectiveType == 0) {
            // A permanent member has no stored period, so the fields get placeholder values: the
            // start is the current datetime, and the end is the same string with its first
            // dash-separated field increased by one. The string needs at least three
            // dash-separated pieces with a numeric first piece, or parseInt or the array index
            // throws.
            mTvStartTime.setText(DateUtil.currentDatetime());
            String[] date_currentDatetime = DateUtil.currentDatetime().split("-");
            String temp_end_time = (Integer.parseInt(date_currentDatetime[0]) + 1) + "-" + date_currentDatetime[1] + "-" + date_currentDatetime[2];
            mTvEndTime.setText(temp_end_time);
        } else {
            // A custom member's stored bounds are epoch milliseconds, shown through
            // DateUtil.date2Str.
            mTvStartTime.setText(DateUtil.date2Str(new Date(member_info.effectiveStartTime)));
            mTvEndTime.setText(DateUtil.date2Str(new Date(member_info.effectiveEndTime)));
        }
        // Shows the avatar URL cropped to a circle, with the default avatar drawable shown until
        // it loads or if it fails.
        Glide.with(this)
                .load(member_info.avatar)
                .centerCrop()
                .transform(new GlideCircleTransform(this))
                .dontAnimate()
                .placeholder(R.drawable.touxiang_none_3x)
                .into(mIvUserAvatar);
        mTvUserName.setText(member_info.userName);
        mTvUserPhone.setText(member_info.mobile);

        // Matches the radio groups and rows to the stored type. Family plus permanent hides the
        // date rows but keeps the permanent/custom choice row. Family plus custom shows
        // everything. A tenant gets the date rows without the choice row. These check() calls run
        // before the listeners below are attached, so they do not trigger them.
        if (mUserType == 1) { // 家庭成员
            mRgUserType.check(R.id.rb_family);
            if (mDateType == 0) { // 永久授权
                mRgChooseDate.check(R.id.rb_permanent);
                mLlChooseDate.setVisibility(View.GONE);
                mDivider.setVisibility(View.GONE);
                mRlChooseDate.setVisibility(View.VISIBLE);
            } else { // 自定义授权
                mRgChooseDate.check(R.id.rb_custom);
                mLlChooseDate.setVisibility(View.VISIBLE);
                mDivider.setVisibility(View.VISIBLE);
                mRlChooseDate.setVisibility(View.VISIBLE);
            }
        } else if (mUserType == 2) { // 租户成员
            mRgUserType.check(R.id.rb_rent);
            mLlChooseDate.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.GONE);
            mRlChooseDate.setVisibility(View.GONE);
        }

        // Redraws the rows when the user type changes. mUserType is the value that onViewClicked
        // reads when OK is pressed.
        mRgUserType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_family:
                        mUserType = 1;
                        // Switching back to family restores the date rows from the checked date
                        // choice, so an earlier permanent or custom choice survives a detour through
                        // tenant.
                        mDateType = mRgChooseDate.getCheckedRadioButtonId() == R.id.rb_permanent ? 0 : 1;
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
                        // The choice row is hidden for tenants, but mDateType is left unchanged;
                        // the OK branch sets it to 1 before saving.
                        mUserType = 2;
                        mRlChooseDate.setVisibility(View.GONE);
                        mDivider.setVisibility(View.GONE);
                        mLlChooseDate.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Handles only the date rows and the divider. The choice row itself is shown or hidden by
        // the user-type listener.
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

    @OnClick({R.id.rl_start_time, R.id.rl_end_time, R.id.bt_ok, R.id.tv_right, R.id.left})
    public void onViewClicked(View view) {
        // A true result from AntiShakeUtil.check for this view id drops the click entirely, so
        // every action below is skipped for that tap.
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.tv_right:
                showDeleteMemberDialog();
                break;
            case R.id.rl_start_time:
                showChooseStartTimeDialog();
                break;
            case R.id.rl_end_time:
                showChooseEndTimeDialog();
                break;
            // Family plus permanent skips every check and uploads the placeholder dates as they
            // are. Family plus custom, and any tenant, go through editMember's validation first.
            case R.id.bt_ok:
                if (mUserType == 1) { // 如果是家庭成员
                    if (mDateType == 0) { // 永久授权
                        uploadInfo();
                    } else { // 自定义授权
                        editMember();
                    }
                } else if (mUserType == 2) { // 如果是租客
                    // A tenant is always saved as custom; the family branch of the user-type
                    // listener reads the date choice again.
                    mDateType = 1;
                    editMember();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the ButterKnife views bound in onCreate.
        mUnbinder.unbind();
        // Disposing cancels pending upload and delete requests so their callbacks do not touch a
        // destroyed activity. The one-second close timers are added here too.
        mCompositeDisposable.dispose();
    }

    /**
     * Runs its checks in order, and the first failure shows a toast and stops, so nothing is sent.
     * The four text fields must be non-empty. A negative compareDate(start, end) is rejected as an
     * end before the start. When the room itself is not permanent, the period must lie inside the
     * room's own period. The trimmed phone must pass RegexUtils.isMobileExact. Only when all
     * checks pass does it call uploadInfo.
     */
    private void editMember() {
        if (TextUtils.isEmpty(mTvStartTime.getText().toString())
                || TextUtils.isEmpty(mTvEndTime.getText().toString())
                || TextUtils.isEmpty(mTvUserName.getText().toString())
                || TextUtils.isEmpty(mTvUserPhone.getText().toString())) {
            Toast.makeText(this, "请输入完整信息", Toast.LENGTH_SHORT).show();
        } else if (DateUtil.compareDate(mTvStartTime.getText().toString(), mTvEndTime.getText().toString()) < 0) {
            Toast.makeText(this, "结束日期不能小于开始日期", Toast.LENGTH_SHORT).show();
        } else if (current_room.effectiveType != 0 // 如果房主不是永久授权，需验证分享者是否在权限期限内
                && (DateUtil.compareDate(mTvStartTime.getText().toString(),
                DateUtil.date2Str(new Date(current_room.effectiveStartTime), "yyyy-MM-dd HH:mm:ss")) > 0
                || DateUtil.compareDate(mTvEndTime.getText().toString(),
                DateUtil.date2Str(new Date(current_room.effectiveEndTime), "yyyy-MM-dd HH:mm:ss")) < 0)) {
            // Read the same way as the end-before-start check, this rejects a start earlier than
            // the room's effective start or an end later than the room's effective end. The room
            // times are formatted with "yyyy-MM-dd HH:mm:ss" to match the picker text.
            Toast.makeText(this, "请在用户的授权日期内进行授权", Toast.LENGTH_SHORT).show();
        } else if (!RegexUtils.isMobileExact(mTvUserPhone.getText().toString().trim())) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            uploadInfo();
        }
    }

    // 修改授权信息
    private void uploadInfo() {
        // Sends the member id, the room id, the current mUserType and mDateType, and the start and
        // end, each parsed from its text field by DateUtil.str2Date and sent as a decimal string
        // of epoch milliseconds.
        Disposable disposable = mApiService.modifyAuthorizeInfo(
                member_info.userId,
                current_room.roomNoId,
                mUserType,
                mDateType,
                "" + DateUtil.str2Date(mTvStartTime.getText().toString()).getTime(),
                "" + DateUtil.str2Date(mTvEndTime.getText().toString()).getTime())
                .compose(new DefaultTransformer<>())
                .subscribeWith(new ProgressObserver<>(this, new ObserverCallback<Object>() {
                    @Override
                    public void onNext(Object data) {
                        // After a success the member list is told to refresh through EventBus, and
                        // the screen closes after one second on the main thread. Adding the timer
                        // to the composite means that leaving earlier cancels the delayed
                        // onBackPressed.
                        Toast.makeText(EditMemberActivity.this, "编辑成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new EventBusEntity("refresh_manage_member_activity", ""));
                        mCompositeDisposable.add(Observable.timer(1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        onBackPressed();
                                    }
                                }));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
        mCompositeDisposable.add(disposable);
    }

    /**
     * Shows a confirmation dialog that neither the back key nor an outside touch can close, so
     * only its two buttons dismiss it.
     */
    private void showDeleteMemberDialog() {
        final Dialog dialog = new Dialog(this, R.style.default_dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        View view = View.inflate(this, R.layout.dialog_delete_user, null);
        view.findViewById(R.id.bt_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends the delete for this member and room, then dismisses the dialog
                // at once without waiting for the response. On success it follows the same path as
                // a save: a toast, the refresh event, and a one-second delayed close.
                Disposable disposable = mApiService.deleteAuthorizeInfo(member_info.userId, current_room.roomNoId)
                        .compose(new DefaultTransformer<>())
                        .subscribeWith(new ProgressObserver<Object>(EditMemberActivity.this, new ObserverCallback<Object>() {
                            @Override
                            public void onNext(Object data) {
                                Toast.makeText(EditMemberActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new EventBusEntity("refresh_manage_member_activity", ""));
                                EditMemberActivity.this.mCompositeDisposable.add(Observable.timer(1, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                onBackPressed();
                                            }
                                        }));
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }));
                EditMemberActivity.this.mCompositeDisposable.add(disposable);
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
        // The transparent window background lets the layout's own shape show. Centre gravity with
        // params.y = -100 places the dialog 100 pixels above the vertical centre.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.y = -100;
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * Runs two steps: the date picker opens first, and its callback opens the time picker, so the
     * field changes only after both are set. It opens at member_info.effectiveStartTime when
     * custom is currently selected, and at the current date otherwise.
     */
    private void showChooseStartTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        if (mDateType == 1) { // 自定义授权
            calendar.setTimeInMillis(member_info.effectiveStartTime);
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog, final int year, final int monthOfYear, final int dayOfMonth) {
                        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog view, int hourOfDay,
                                                  int minute, int second) {
                                // 不足两位时补0
                                String month = "" + (monthOfYear + 1);
                                String day = "" + dayOfMonth;
                                String hour = "" + hourOfDay;
                                String minute_ = "" + minute;
                                if ((monthOfYear + 1) < 10) {
                                    month = "0" + (monthOfYear + 1);
                                }
                                if (dayOfMonth < 10) {
                                    day = "0" + dayOfMonth;
                                }
                                if (hourOfDay < 10) {
                                    hour = "0" + hourOfDay;
                                }
                                if (minute < 10) {
                                    minute_ = "0" + minute;
                                }
                                mTvStartTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute_ + ":00");
                            }
                        }, 24, 60, true);
                        timePickerDialog.setTitle("设置开始时间");
                        // Shown from inside the date callback, so the time picker appears only
                        // after the user has confirmed a date.
                        timePickerDialog.show(getFragmentManager(), "TimePickerDialog");
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("设置开始日期");
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }

    /**
     * Mirrors the start-time dialog but writes mTvEndTime, and when custom is selected it opens at
     * member_info.effectiveEndTime.
     */
    private void showChooseEndTimeDialog() {
        Calendar calendar = Calendar.getInstance();
        if (mDateType == 1) { // 自定义授权
            calendar.setTimeInMillis(member_info.effectiveEndTime);
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog, final int year, final int monthOfYear, final int dayOfMonth) {
                        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog view, int hourOfDay,
                                                  int minute, int second) {
                                // 不足两位时补0
                                String month = "" + (monthOfYear + 1);
                                String day = "" + dayOfMonth;
                                String hour = "" + hourOfDay;
                                String minute_ = "" + minute;
                                if ((monthOfYear + 1) < 10) {
                                    month = "0" + (monthOfYear + 1);
                                }
                                if (dayOfMonth < 10) {
                                    day = "0" + dayOfMonth;
                                }
                                if (hourOfDay < 10) {
                                    hour = "0" + hourOfDay;
                                }
                                if (minute < 10) {
                                    minute_ = "0" + minute;
                                }
                                mTvEndTime.setText(year + "-" + month + "-" + day + " " + hour + ":" + minute_ + ":00");
                            }
                        }, 24, 60, true);
                        timePickerDialog.setTitle("设置结束时间");
                        timePickerDialog.show(getFragmentManager(), "TimePickerDialog");
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("设置结束日期");
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }

    /**
     * Of the IBaseView callbacks, only showErrorView and showTip do anything, each showing a short
     * toast; the others have empty bodies.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showSuccessView(Object object) {

    }

    @Override
    public void showErrorView(String errorMsg) {
        // Shows the given error message as a short toast and changes nothing on screen.
        Toast.makeText(EditMemberActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startActivity(String className) {

    }

    @Override
    public void finishActivity() {

    }

    @Override
    public void showTip(String description) {
        Toast.makeText(EditMemberActivity.this, description, Toast.LENGTH_SHORT).show();
    }
}
