/*
 * Shows and edits the call-alert preferences: a no-notice switch, silent and vibrate switches, and
 * a count of entrances that will not call. Switch states are read from and written to the
 * CloudIntercomLibrary singleton. Turning no-notice on saves the silent and vibrate states in two
 * fields, clears those switches and hides their rows; turning it off restores them. The entrance
 * count is fetched from ApiService only when an EventBus event named "refresh_call_setting"
 * arrives, and it is filtered on the client before it is shown. EventBus registration happens in
 * onCreate and is undone in onDestroy.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.entity.http.EntranceEntity;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.http.subscribers.ObserverCallback;
import com.eldatia.cloudintercom.common.http.subscribers.ProgressObserver;
import com.eldatia.cloudintercom.common.http.transformer.DefaultTransformer;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercomlibrary.util.DateUtil;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.ui.base.IBaseView;
import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/cloudintercom/CallSettingActivity")
public class CallSettingActivity extends AppCompatActivity implements IBaseView {
    @BindView(R.id.left)
    RelativeLayout mLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.tb_no_notice)
    SwitchCompat mTbNoNotice;
    @BindView(R.id.tv_numbers)
    TextView mTvNumbers;
    @BindView(R.id.tv_silence_type)
    TextView mTvSilenceType;
    @BindView(R.id.tv_silence_type_notice)
    TextView mTvSilenceTypeNotice;
    @BindView(R.id.tb_silence)
    SwitchCompat mTbSilence;
    @BindView(R.id.tv_vibrate)
    TextView mTvVibrate;
    @BindView(R.id.tb_vibrate)
    SwitchCompat mTbVibrate;
    @BindView(R.id.rl_choose_machine)
    RelativeLayout mRlChooseMachine;
    @BindView(R.id.rl_silence_type)
    RelativeLayout mRlSilence;
    @BindView(R.id.rl_vibrate)
    RelativeLayout mRlVibrate;
    @BindView(R.id.divider)
    View mDivider;
    @BindView(R.id.divider_silence)
    View mDividerSilence;
    @BindView(R.id.divider_vibrate)
    View mDividerVibrate;
    private Unbinder mUnbinder;
    private ApiService mApiService;
    /**
     * Holds the library's silent mode as it was when the activity was constructed. The no-notice
     * listener overwrites it with the switch state when no-notice turns on, and reads it back when
     * no-notice turns off.
     */
    private boolean STATUS_SILENCE = CloudIntercomLibrary.getInstance().isSilenceMode();
    /**
     * Vibrate counterpart of STATUS_SILENCE, saved and restored at the same points.
     */
    private boolean STATUS_VIBRATE = CloudIntercomLibrary.getInstance().isVibrate();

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
    public void showTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessView(Object t) {

    }

    @Override
    public void showErrorView(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startActivity(String uri) {

    }

    @Override
    public void finishActivity() {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_setting);
        mUnbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mTvMiddle.setText("通话设置");
        // initDefaultStatus runs before any listener is attached, so setting the switches from the
        // stored values neither writes back to the library nor overwrites STATUS_SILENCE and
        // STATUS_VIBRATE.
        initDefaultStatus();

        mTbNoNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                CloudIntercomLibrary.getInstance().setNoNotice(b);
                mTbNoNotice.setTag(b);
                if (b) {
                    // The states must be saved before the switches are cleared below, or both
                    // fields would hold false and turning no-notice off could never restore them.
                    STATUS_SILENCE = mTbSilence.isChecked();
                    STATUS_VIBRATE = mTbVibrate.isChecked();
                    // setChecked does not fire the OnClickListeners attached below, so the
                    // library's silent and vibrate values are not changed here; only the switches
                    // show off.
                    mTbSilence.setChecked(false);
                    mTbVibrate.setChecked(false);
                    mRlChooseMachine.setVisibility(View.GONE);
                    mDivider.setVisibility(View.GONE);
                    mRlSilence.setVisibility(View.GONE);
                    mDividerSilence.setVisibility(View.GONE);
                    mRlVibrate.setVisibility(View.GONE);
                    mDividerVibrate.setVisibility(View.GONE);
                } else {
                    // The choose-machine row and its divider are shown again here as well.
                    mRlChooseMachine.setVisibility(View.VISIBLE);
                    mDivider.setVisibility(View.VISIBLE);
                    // Example: if silent was on and vibrate off when no-notice was enabled, the
                    // switches come back on and off here.
                    mTbSilence.setChecked(STATUS_SILENCE);
                    mTbVibrate.setChecked(STATUS_VIBRATE);
                    mRlSilence.setVisibility(View.VISIBLE);
                    mDividerSilence.setVisibility(View.VISIBLE);
                    mRlVibrate.setVisibility(View.VISIBLE);
                    mDividerVibrate.setVisibility(View.VISIBLE);
                }
            }
        });

        // A click toggles the switch before this listener runs, so isChecked() already gives the
        // new state. While no-notice is on, the switch is forced back off and false is stored.
        mTbSilence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTbNoNotice.isChecked()) {
                    mTbSilence.setChecked(false);
                }
                CloudIntercomLibrary.getInstance().setSilenceMode(mTbSilence.isChecked());

            }
        });

        // Same rule as the silent switch: no-notice overrides the tap, and the final switch state
        // is what gets stored.
        mTbVibrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mTbNoNotice.isChecked()) {
                    mTbVibrate.setChecked(false);
                }
                CloudIntercomLibrary.getInstance().setVibrate(mTbVibrate.isChecked());

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view fields are cleared and EventBus is unregistered, so no refresh event reaches
        // the activity after it is destroyed.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取不接受呼叫的入口
     */
    private void setNotCallEntranceNum() {
        // A new ApiService is built on every call. The partition id is read from the "spUtils"
        // preferences file.
        HttpModule httpModule = new HttpModule();
        mApiService = httpModule.provideApiService(httpModule.provideOkHttpClient());
        String partition = SPUtils.getInstance("spUtils").getString("current_partition_id");
        Observable<List<EntranceEntity>> entranceListObservable = mApiService.getNotCallEntranceList(partition)
                .compose(new DefaultTransformer<List<EntranceEntity>>());
        ProgressObserver<List<EntranceEntity>> subscriber = new
                ProgressObserver<>(this, new ObserverCallback<List<EntranceEntity>>() {
                    @Override
                    public void onNext(List<EntranceEntity> data) {
                        // The list is narrowed in three steps and then counted. Example:
                        // A(device1, always valid), B(device1, always valid), C(device2, window
                        // already ended) leaves A and B after filtering, then only A after
                        // distinct, so the text shows "1台".
                        Observable.fromIterable(data)
                                .filter(new Predicate<EntranceEntity>() {
                                    @Override
                                    public boolean test(EntranceEntity o) throws Exception {
                                        // Keeps only entries whose ifSupportVedioIntercom is 0.
                                        return o.ifSupportVedioIntercom == 0;
                                    }
                                })
                                .filter(new Predicate<EntranceEntity>() {
                                    @Override
                                    public boolean test(EntranceEntity o) throws Exception {//过滤掉不在有效期内的数据，0,表示默认不设置,正常
                                        // The start time is inclusive and the end time exclusive,
                                        // so an entry whose end equals the current millisecond is
                                        // dropped.
                                        return o.effectiveType==0 ||
                                                (o.effectiveStartTime<= DateUtil.millis()&&o.effectiveEndTime>DateUtil.millis());
                                    }
                                })
                                .distinct(new Function<EntranceEntity, String>() {
                                    @Override
                                    public String apply(EntranceEntity entranceEntity) throws Exception {
                                        // distinct keeps the first entry for each deviceId, so
                                        // several entrances on one device are counted once.
                                        return entranceEntity.deviceId;
                                    }
                                })
                                .toList()
                                .subscribe(new Consumer<List<EntranceEntity>>() {
                                    @Override
                                    public void accept(List<EntranceEntity> entranceEntities) throws Exception {
                                        // toList emits an empty list when nothing passes the
                                        // filters, so the zero branch covers that case.
                                        if (entranceEntities == null || entranceEntities.size() == 0) {
                                            mTvNumbers.setText("0台");

                                        } else {
                                            mTvNumbers.setText(entranceEntities.size() + "台");

                                        }
                                    }
                                });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a NullPointerException resets the count to zero; any other error
                        // leaves the previous text in place.
                        if (e instanceof NullPointerException) {
                            mTvNumbers.setText("0台");
                        }

                    }
                });

       // The request starts here, and its result goes through the observer built above.
       entranceListObservable.subscribeWith(subscriber);
    }
    private void initDefaultStatus(){
        // The switches are set from the library's stored values.
        if (CloudIntercomLibrary.getInstance().isSilenceMode()) {
            mTbSilence.setChecked(true);
        } else {
            mTbSilence.setChecked(false);
        }
        if (CloudIntercomLibrary.getInstance().isVibrate()) {//震动
            mTbVibrate.setChecked(true);
        } else {
            mTbVibrate.setChecked(false);
        }
        // With no-notice stored as on, the dependent rows start hidden, matching what the
        // no-notice listener does.
        if (CloudIntercomLibrary.getInstance().isNoNotice()) {
            mTbNoNotice.setChecked(true);

            mRlChooseMachine.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
            mRlSilence.setVisibility(View.GONE);
            mDividerSilence.setVisibility(View.GONE);
            mRlVibrate.setVisibility(View.GONE);
            mDividerVibrate.setVisibility(View.GONE);
        } else {
            mTbNoNotice.setChecked(false);
            mRlSilence.setVisibility(View.VISIBLE);
            mDividerSilence.setVisibility(View.VISIBLE);
            mRlVibrate.setVisibility(View.VISIBLE);
            mDividerVibrate.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Runs on the main thread so the count text can be updated directly. Events with any other
     * name are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity entity) {
        switch (entity.name) {
            case "refresh_call_setting":
            // This handler is the only place in this class that triggers the entrance-count fetch.
            setNotCallEntranceNum();
            break;
            default:
                 break;
        }
    }
    @OnClick({R.id.left, R.id.rl_choose_machine})
    public void onViewClicked(View view) {
        // When AntiShakeUtil.check returns true for this view id, the tap is dropped, which
        // filters out rapid repeated taps.
        if (AntiShakeUtil.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.left:
                onBackPressed();
                break;
            case R.id.rl_choose_machine:
                ARouter.getInstance()
                        .build("/cloudintercom/ChooseNotCallActivity")
                        .navigation();
                break;
            default:break;
        }
    }
}
