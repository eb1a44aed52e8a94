package com.eldatia.cloudintercom.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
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
 * Describe：给房间 current_room 添加成员（家人或租客，永久或自定义有效期）
 */
@Route(path = "/cloudintercom/AddMemberActivity")
public class AddMemberActivity extends AppCompatActivity implements IBaseView {

    @Autowired
    public RoomInfoEntity current_room;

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

    private Unbinder mUnbinder;
    /**
     * 1 is a family member and 2 a tenant (rb_family / rb_rent).
     */
    private int mUserType = 1;
    /**
     * 0 is permanent and 1 custom (rb_permanent / rb_custom).
     */
    private int mDateType = 0;
    private ApiService mApiService;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        mUnbinder = ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        HttpModule httpModule = new HttpModule();
        mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());

        mTvMiddle.setText("添加成员");
        // Default dates: from now to the same time one year later.
        mTvStartTime.setText(DateUtil.currentDatetime());
        String[] split = DateUtil.currentDatetime().split("-");
        mTvEndTime.setText((Integer.parseInt(split[0]) + 1) + "-" + split[1] + "-" + split[2]);

        mRgUserType.check(R.id.rb_family);
        mRgChooseDate.check(R.id.rb_permanent);
        mLlChooseDate.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
        mRgUserType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_family:
                        mUserType = 1;
                        mDateType = mRbCustom.isChecked() ? 1 : 0;
                        mRlChooseDate.setVisibility(View.VISIBLE);
                        mLlChooseDate.setVisibility(mDateType == 0 ? View.GONE : View.VISIBLE);
                        mDivider.setVisibility(mDateType == 0 ? View.GONE : View.VISIBLE);
                        break;
                    case R.id.rb_rent:
                        // Tenants always have a date range, so the permanent/custom choice hides.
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

    @OnClick({R.id.left, R.id.rb_family, R.id.rb_rent, R.id.rg_user_type, R.id.rl_start_time, R.id.rl_end_time, R.id.bt_ok})
    public void onViewClicked(View view) {
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.rl_start_time:
                showChooseTimeDialog(mTvStartTime, "开始");
                break;
            case R.id.rl_end_time:
                showChooseTimeDialog(mTvEndTime, "结束");
                break;
            case R.id.bt_ok:
                addMember();
                break;
        }
    }

    /**
     * The checks run in order and only the first failing one is shown, as on the edit page.
     */
    private void addMember() {
        String name = mTvUserName.getText().toString().trim();
        String phone = mTvUserPhone.getText().toString().trim();
        if (mUserType == 2) {
            mDateType = 1;
        }
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(mTvStartTime.getText().toString())
                || TextUtils.isEmpty(mTvEndTime.getText().toString())) {
            Toast.makeText(this, "请输入完整信息", Toast.LENGTH_SHORT).show();
        } else if (!RegexUtils.isMobileExact(phone)) {
            Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (mDateType == 1 && DateUtil.compareDate(mTvStartTime.getText().toString(), mTvEndTime.getText().toString()) < 0) {
            Toast.makeText(this, "结束日期不能小于开始日期", Toast.LENGTH_SHORT).show();
        } else if (mDateType == 1 && current_room.effectiveType != 0 // 房主不是永久授权时，成员期限须在房主期限内
                && (DateUtil.compareDate(mTvStartTime.getText().toString(),
                DateUtil.date2Str(new Date(current_room.effectiveStartTime), "yyyy-MM-dd HH:mm:ss")) > 0
                || DateUtil.compareDate(mTvEndTime.getText().toString(),
                DateUtil.date2Str(new Date(current_room.effectiveEndTime), "yyyy-MM-dd HH:mm:ss")) < 0)) {
            Toast.makeText(this, "请在用户的授权日期内进行授权", Toast.LENGTH_SHORT).show();
        } else {
            upload(name, phone);
        }
    }

    // 提交新成员；名字放在 location 字段
    private void upload(String name, String phone) {
        Disposable disposable = mApiService.addAuthorizeInfo(
                name,
                phone,
                current_room.roomNoId,
                mUserType,
                mDateType,
                "" + DateUtil.str2Date(mTvStartTime.getText().toString()).getTime(),
                "" + DateUtil.str2Date(mTvEndTime.getText().toString()).getTime())
                .compose(new DefaultTransformer<>())
                .subscribeWith(new ProgressObserver<>(this, new ObserverCallback<Object>() {
                    @Override
                    public void onNext(Object data) {
                        Toast.makeText(AddMemberActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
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
     * Date picker, then time picker; the row shows "yyyy-MM-dd HH:mm:00" once both are set.
     */
    private void showChooseTimeDialog(final TextView target, final String which) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog datePickerDialog, final int year, final int monthOfYear, final int dayOfMonth) {
                        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
                                target.setText(year + "-" + twoDigits(monthOfYear + 1) + "-" + twoDigits(dayOfMonth) + " "
                                        + twoDigits(hourOfDay) + ":" + twoDigits(minute) + ":00");
                            }
                        }, 24, 60, true);
                        timePickerDialog.setTitle("设置" + which + "时间");
                        timePickerDialog.show(getFragmentManager(), "TimePickerDialog");
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setTitle("设置" + which + "日期");
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : "" + value;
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        mCompositeDisposable.dispose();
    }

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
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startActivity(String path) {
    }

    @Override
    public void finishActivity() {
    }

    @Override
    public void showTip(String description) {
        Toast.makeText(this, description, Toast.LENGTH_SHORT).show();
    }
}
