/*
 * Welcome screen that, on creation, posts finish events named for the splash, login,
 * password-change, user-info and signup screens. It binds its views with ButterKnife and registers
 * with EventBus in onCreate, and undoes both in onDestroy. Both buttons open MainActivity, the
 * help button also opening HelpActivity after it. A "finish_welcome_activity" event closes this
 * screen.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.common.util.AntiShakeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/cloudintercom/WelcomeActivity")
public class WelcomActivity extends AppCompatActivity {

    @BindView(R.id.tv_ok)
    TextView mTvOk;
    @BindView(R.id.tv_help)
    TextView mTvHelp;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcom);
        mUnbinder = ButterKnife.bind(this);
        // Registered before posting, but it reacts only to "finish_welcome_activity", so its own
        // posts leave it open.
        EventBus.getDefault().register(this);
        //在欢迎页面finish splash
        //欢迎页面finish login
        EventBus.getDefault().post(new EventBusEntity("finish_splash", ""));
        // Each receiver finishes only on its own name; in this code SplashActivity handles
        // finish_splash and SignupAndLoginActivity handles finish_signup_and_login.
        EventBus.getDefault().post(new EventBusEntity("finish_login", ""));
        EventBus.getDefault().post(new EventBusEntity("finish_change_pwd_and_login", ""));
        EventBus.getDefault().post(new EventBusEntity("finish_complete_user_info", ""));
        EventBus.getDefault().post(new EventBusEntity("finish_signup_and_login", ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 在Activity的onResume()和onPause()方法中分别调用
     */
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

    @OnClick({R.id.tv_ok, R.id.tv_help})
    public void onViewClicked(View view) {
        // A click is ignored when AntiShakeUtil.check returns true for its id.
        if (AntiShakeUtil.check(view.getId())){
            return;
        }
        switch (view.getId()) {
            case R.id.tv_ok:
                ARouter.getInstance().build("/cloudintercom/MainActivity").navigation();
                break;
            case R.id.tv_help:
                // MainActivity is requested first, so HelpActivity is launched after it and opens
                // above it.
                ARouter.getInstance().build("/cloudintercom/MainActivity").navigation();
                ARouter.getInstance().build("/cloudintercom/HelpActivity").navigation();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity e) {
        // Runs on the main thread; any other event name is ignored.
        switch (e.name) {
            case "finish_welcome_activity":
                finish();
                break;
        }
    }
}
