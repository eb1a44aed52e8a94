package com.eldatia.cloudintercom.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.ui.fragment.factory.MainFragmentFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页：底部两个标签，0 = 首页(MainFragment)，1 = 我的(MineFragment)，由 MainFragmentFactory 提供。
 * Tapping the tab that is already shown asks that fragment to reload ("refresh_main_fragment" /
 * "refresh_mine_fragment"); coming back here through a new intent reloads both.
 * Name MainActivity
 * Url /cloudintercom/MainActivity
 */
@Route(path = "/cloudintercom/MainActivity")
public class MainActivity extends AppCompatActivity {

    /**
     * Indexed by tab position, so the order must match MainFragmentFactory. The length is also the
     * number of tabs that showTab walks (2).
     */
    private static final String[] REFRESH_EVENTS = {"refresh_main_fragment", "refresh_mine_fragment"};
    private static final String KEY_CURRENT_TAB = "current_tab";

    @BindView(R.id.ll_main)
    LinearLayout mLlMain;
    @BindView(R.id.ll_mine)
    LinearLayout mLlMine;

    private Unbinder mUnbinder;
    /**
     * -1 until the first showTab. After onCreate it is always 0 or 1.
     */
    private int mCurrentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mUnbinder = ButterKnife.bind(this);
        // The start, login and welcome screens all lead here: they close now, so Back leaves the app.
        for (String event : new String[]{"finish_splash", "finish_login", "finish_welcome_activity", "finish_change_pwd_and_login"}) {
            EventBus.getDefault().post(new EventBusEntity(event, ""));
        }
        // A restored activity reopens the tab it was saved on. Without a saved value it opens tab
        // 0.
        showTab(savedInstanceState == null ? 0 : savedInstanceState.getInt(KEY_CURRENT_TAB, 0));
    }

    @OnClick({R.id.ll_main, R.id.ll_mine})
    public void onViewClicked(View view) {
        // Any view other than ll_main counts as tab 1.
        int tab = view.getId() == R.id.ll_main ? 0 : 1;
        if (tab == mCurrentTab) {
            EventBus.getDefault().post(new EventBusEntity(REFRESH_EVENTS[tab], ""));
        } else {
            showTab(tab);
        }
    }

    /**
     * Fragments are added once, under the tag "tab" + position, and then only shown or hidden, so
     * each keeps its state; after a restore the fragment manager's own copies are reused.
     */
    private void showTab(int tab) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Every tab is visited, so the one shown is added or shown and all the others are hidden.
        for (int i = 0; i < REFRESH_EVENTS.length; i++) {
            Fragment fragment = manager.findFragmentByTag("tab" + i);
            if (i == tab) {
                if (fragment == null) {
                    // A fragment is created only when none exists under its tag. This keeps
                    // restored copies from being duplicated.
                    transaction.add(R.id.fl_content, MainFragmentFactory.getFragment(i), "tab" + i);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Does not throw if the state has already been saved. A switch made then may be lost on
        // restore, but mCurrentTab is still updated.
        transaction.commitAllowingStateLoss();
        mCurrentTab = tab;
        mLlMain.setSelected(tab == 0);
        mLlMine.setSelected(tab == 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both tabs reload, including the hidden one.
        for (String event : REFRESH_EVENTS) {
            EventBus.getDefault().post(new EventBusEntity(event, ""));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_TAB, mCurrentTab);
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
        // Guards the case where onCreate failed before binding.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
