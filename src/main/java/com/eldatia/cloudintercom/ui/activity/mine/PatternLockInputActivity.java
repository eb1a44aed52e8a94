/*
 * Checks a drawn gesture pattern against the one stored under "pattern_lock_pwd" in the "spUtils"
 * preferences before letting the user reach the home screen. Lock9View reports each finished
 * drawing to the callback set in onCreate. A match vibrates once and calls enterHome, which opens
 * the main route, may forward the launch extras as a broadcast, and closes this screen. A mismatch
 * raises mWrongPwdCount and shows how many tries are left. At the limit it logs out through
 * CloudIntercomLibrary, clears the stored user data and restarts at the login screen in a fresh
 * task.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.takwolf.android.lock9.Lock9View;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.util.UserInfoUtil;
import com.eldatia.cloudintercomlibrary.util.VibratorUtils;
import com.eldatia.cloudintercom.ui.activity.login.LoginActivity;
import com.eldatia.cloudintercomlibrary.CloudIntercomLibrary;

/**
 * 手势密码解锁：启动时（已开启并设置过手势密码）先验证，通过后进入主页；
 * 来自桌面快捷方式时（entrance_Id 非空）再发出 "short_cut_open_lock" 开门广播，同 SplashPresenter。
 * Five wrong drawings log the user out, as on PatternLockActivity.
 * Name PatternLockInputActivity
 * Url /cloudintercom/PatternLockInputActivity
 */
@Route(path = "/cloudintercom/PatternLockInputActivity")
public class PatternLockInputActivity extends AppCompatActivity {

    /**
     * Wrong drawings allowed before the forced logout. The fifth wrong drawing triggers it, since
     * the count is compared after being increased.
     */
    private static final int MAX_WRONG_COUNT = 5;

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
     * Only this instance holds the count; nothing here saves it to preferences.
     */
    private int mWrongPwdCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);
        mUnbinder = ButterKnife.bind(this);
        mSPUtils = SPUtils.getInstance("spUtils");
        // When no nickname is stored, the saved mobile number is shown in the header instead.
        if (TextUtils.isEmpty(mSPUtils.getString("user_nick_name", ""))) {
            mTvUserName.setText(mSPUtils.getString("user_mobile"));
        } else {
            mTvUserName.setText(mSPUtils.getString("user_nick_name", ""));
        }
        mTvTips.setText("请绘制手势密码");
        // This screen reuses the setting layout but hides the finish view, so no cancel action is
        // offered here.
        mTvFinish.setVisibility(View.GONE);
        mPatternLock.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                if (password.equals(mSPUtils.getString("pattern_lock_pwd"))) {
                    VibratorUtils.vibrate(PatternLockInputActivity.this, 100);
                    // The return keeps a correct drawing out of the wrong-count logic below.
                    enterHome();
                    return;
                }
                VibratorUtils.vibrate(PatternLockInputActivity.this, new long[]{0, 100, 20, 100}, -1);
                mWrongPwdCount++;
                // Worked example: after the third wrong drawing the count is 3, so the tip shows 5
                // - 3 = 2 tries left.
                if (mWrongPwdCount < MAX_WRONG_COUNT) {
                    mTvTips.setText("密码不正确,剩余尝试次数" + (MAX_WRONG_COUNT - mWrongPwdCount) + "次");
                } else {
                    Toast.makeText(PatternLockInputActivity.this, "手势密码尝试次数过多，请重新登录", Toast.LENGTH_SHORT).show();
                    // The logout result is not awaited: local user data is cleared and the login
                    // screen opened straight after, whether or not the call succeeds.
                    CloudIntercomLibrary.getInstance().logout(PatternLockInputActivity.this, new CloudIntercomLibrary.LogoutCallBack<Object>() {
                        @Override
                        public void onSuccess(Object result) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }
                    });
                    UserInfoUtil.removeUserInfo();
                    // NEW_TASK together with CLEAR_TASK removes every activity of the current
                    // task, so Back cannot return past the login screen.
                    startActivity(new Intent(PatternLockInputActivity.this, LoginActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                    finish();
                }
            }
        });
    }

    private void enterHome() {
        // The main screen is started before the broadcast, so a shortcut launch lands on the home
        // screen while the door-open request is sent.
        ARouter.getInstance().build("/cloudintercom/MainActivity").navigation();
        Intent extras = getIntent();
        // The entrance id marks a shortcut launch; without it, only the home screen is opened.
        String entranceId = extras.getStringExtra("entrance_Id");
        if (!TextUtils.isEmpty(entranceId)) {
            Intent intent = new Intent();
            intent.setAction("short_cut_open_lock");
            // Setting the package limits delivery to receivers inside this app.
            intent.setPackage(getPackageName());
            intent.putExtra("entrance_Id", entranceId);
            intent.putExtra("entrance_address", extras.getStringExtra("entrance_address"));
            intent.putExtra("section_address", extras.getStringExtra("section_address"));
            // -1 is sent as the user id when the launch intent carried none.
            intent.putExtra("user_id", extras.getIntExtra("user_id", -1));
            sendBroadcast(intent);
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPause so the analytics library can time this screen's session.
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
        // The null check covers a destroy that happens before onCreate has stored the unbinder.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
