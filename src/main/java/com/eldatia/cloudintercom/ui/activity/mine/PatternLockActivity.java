/*
 * Changes the user's stored pattern lock in two steps. First the drawn pattern must equal the
 * value saved under pattern_lock_pwd in the spUtils preferences; after that, the next pattern
 * drawn replaces it. mStep tracks the step the Lock9View callback is in, and mWrongPWdCount counts
 * failed first-step attempts. On the fifth failure the user is logged out, user info is cleared,
 * and the login screen opens in a fresh task. Pending timers go into mCompositeDisposable, which
 * onDestroy disposes along with the bindings.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.blankj.utilcode.util.SPUtils;
import com.takwolf.android.lock9.Lock9View;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercom.common.util.UserInfoUtil;
import com.eldatia.cloudintercomlibrary.util.VibratorUtils;
import com.eldatia.cloudintercom.ui.activity.login.LoginActivity;
import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Other screens open this activity through ARouter by this path.
 */
@Route(path = "/cloudintercom/PatternLockActivity")
public class PatternLockActivity extends AppCompatActivity {

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.pattern_lock)
    Lock9View mPatternLock;
    @BindView(R.id.activity_change_pwd)
    RelativeLayout mActivityChangePwd;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    private Unbinder mUnbinder;
    private SPUtils mSPUtils;
    /**
     * The field is created at construction, so it already exists when the callback adds timers and
     * when onDestroy disposes it.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * 0 means the old pattern is being checked; any other value means the next pattern is saved.
     * It only goes up, once, on a correct match.
     */
    private int mStep = 0;
    /**
     * This counter only grows on a first-step mismatch and is never reset here, so failures add up
     * for the life of the activity.
     */
    private int mWrongPWdCount = 0;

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
        setContentView(R.layout.activity_pattern_lock);
        mUnbinder = ButterKnife.bind(this);
        mSPUtils = SPUtils.getInstance("spUtils");
        // An empty nickname makes the header show the stored mobile number instead.
        if (TextUtils.isEmpty(mSPUtils.getString("user_nick_name", ""))) {
            mTvUserName.setText(mSPUtils.getString("user_mobile"));
        } else {
            mTvUserName.setText(mSPUtils.getString("user_nick_name", ""));
        }
        // The callback fires each time a drawing is completed, passing the pattern as a string.
        // Its behaviour depends entirely on mStep.
        mPatternLock.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                //第一步
                if (mStep == 0) {
                    if (password.equals(mSPUtils.getString("pattern_lock_pwd"))) {
                        mTvTips.setText("请绘制新密码");
                        // Once mStep is non-zero, the next drawing takes the save branch and is no
                        // longer checked against the stored pattern.
                        mStep++;
                        VibratorUtils.vibrate(PatternLockActivity.this, 100);
                    } else {
                        // The pattern array means no delay, buzz 100 ms, pause 20 ms, buzz 100 ms.
                        // The -1 means it does not repeat.
                        VibratorUtils.vibrate(PatternLockActivity.this, new long[]{0, 100, 20, 100}, -1);
                        mWrongPWdCount++;
                        // The remaining count is 5 minus failures. After the 3rd wrong drawing the
                        // toast shows 2; on the 5th it shows 0, and the block below then runs.
                        if (mWrongPWdCount <= 5) {
                            Toast.makeText(PatternLockActivity.this, "密码不正确,剩余尝试次数" + (5 - mWrongPWdCount) + "次", Toast.LENGTH_SHORT)
                                    .show();
                        }
                        // This equality check fires once, on the fifth failure. The logout result
                        // is ignored: local user info is cleared and login starts whether the
                        // logout succeeds or fails.
                        if (mWrongPWdCount == 5) {
                            //去登录界面并把此页面销毁
                            Toast.makeText(PatternLockActivity.this, "手势密码尝试次数过多，请重新登录", Toast.LENGTH_SHORT)
                                    .show();
                            //调用退出登录(不需要返回值)
                            CloudIntercomLibrary.getInstance().logout(PatternLockActivity.this, new CloudIntercomLibrary.LogoutCallBack<Object>() {
                                @Override
                                public void onSuccess(Object result) {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                }
                            });
                            //销毁用户信息
                            UserInfoUtil.removeUserInfo();
                            // NEW_TASK together with CLEAR_TASK removes the existing activities
                            // from the task, so Back from login cannot return to this screen.
                            startActivity(new Intent(PatternLockActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            finish();
                        }
                    }
                } else {
                    //第二步
                    //保存新密码
                    mSPUtils.put("pattern_lock_pwd", password);
                    // The new pattern is stored straight away, from a single drawing with no
                    // confirmation draw.
                    Toast.makeText(PatternLockActivity.this, "修改完成", Toast.LENGTH_SHORT).show();
                    // A one-second timer on the main thread calls onBackPressed. It is added to
                    // the composite so that destroying the activity cancels it.
                    Disposable disposable = Observable.timer(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    onBackPressed();
                                }
                            });
                    mCompositeDisposable.add(disposable);
                    VibratorUtils.vibrate(PatternLockActivity.this, 300);
                    // onBackPressed is also called right away, without waiting for the timer
                    // above.
                    onBackPressed();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check means onDestroy does not depend on binding having completed.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Disposing the composite cancels a timer that has not fired yet. Once disposed, the
        // composite also disposes anything added to it later.
        mCompositeDisposable.dispose();
    }

    /**
     * 关闭当前页面
     */
    @OnClick(R.id.tv_finish)
    public void onClick() {
        // The no-argument AntiShakeUtil check drops a close repeat tap, so finishing is not
        // triggered twice.
        if (AntiShakeUtil.check()) {
            return;
        }
        onBackPressed();
    }
}
