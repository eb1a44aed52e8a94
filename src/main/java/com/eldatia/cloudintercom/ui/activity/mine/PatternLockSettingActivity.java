/*
 * Records a new gesture pattern by asking for it twice in the shared pattern-lock layout. The
 * Lock9View callback is a small state machine on mFirstPassword: the first drawing is held, and a
 * matching second drawing is saved to the "spUtils" preferences before the screen closes. A
 * different second drawing drops the held one, so the user starts again from the first step. The
 * finish view, relabelled as cancel, leaves without saving anything.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPUtils;
import com.takwolf.android.lock9.Lock9View;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;
import com.eldatia.cloudintercomlibrary.util.VibratorUtils;

/**
 * 设置手势密码：绘制两次，一致后保存为 "pattern_lock_pwd" 并记下 "pattern_lock_setted"。
 * Name PatternLockSettingActivity
 * Url /cloudintercom/PatternLockSettingActivity
 */
@Route(path = "/cloudintercom/PatternLockSettingActivity")
public class PatternLockSettingActivity extends AppCompatActivity {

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
     * The first drawing, kept until the second one confirms it; null while waiting for the first.
     */
    private String mFirstPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);
        mUnbinder = ButterKnife.bind(this);
        mSPUtils = SPUtils.getInstance("spUtils");
        if (TextUtils.isEmpty(mSPUtils.getString("user_nick_name", ""))) {
            mTvUserName.setText(mSPUtils.getString("user_mobile"));
        } else {
            mTvUserName.setText(mSPUtils.getString("user_nick_name", ""));
        }
        mTvTips.setText("请绘制手势密码");
        // The same layout hides this view on the verify screen; here it shows a cancel label and
        // is bound to onClick.
        mTvFinish.setText("取消");
        mPatternLock.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                if (mFirstPassword == null) {
                    mFirstPassword = password;
                    mTvTips.setText("请再次绘制手势密码");
                    VibratorUtils.vibrate(PatternLockSettingActivity.this, 100);
                } else if (mFirstPassword.equals(password)) {
                    // Both keys are written together: the pattern itself and the flag saying one
                    // has been set.
                    mSPUtils.put("pattern_lock_pwd", password);
                    mSPUtils.put("pattern_lock_setted", true);
                    VibratorUtils.vibrate(PatternLockSettingActivity.this, 300);
                    Toast.makeText(PatternLockSettingActivity.this, "手势密码设置成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Clearing it sends the next drawing back to the first branch, so two fresh
                    // matching drawings are needed.
                    mFirstPassword = null;
                    mTvTips.setText("两次绘制不一致，请重新绘制");
                    VibratorUtils.vibrate(PatternLockSettingActivity.this, new long[]{0, 100, 20, 100}, -1);
                }
            }
        });
    }

    /**
     * Clicks on the finish view land here through the generated binding.
     */
    @OnClick(R.id.tv_finish)
    public void onClick() {
        // When AntiShakeUtil.check() returns true, the click is ignored and the screen stays open.
        if (AntiShakeUtil.check()) {
            return;
        }
        // Leaving through Back stores nothing, because preferences are written only in the
        // matching branch above.
        onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics session that onResume started for this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
