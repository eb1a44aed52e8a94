/*
 * Guide screen that pages through four full-screen images and then hands control to the presenter.
 * init stores the entrance id, entrance address, section address and user id from the launching
 * intent, registers with EventBus, builds one ImageView per drawable and only then calls
 * mPresenter.initData. The getters expose the stored extras through the view contract.
 * initViewPager, startActivity and finishActivity let the presenter drive the screen, and a
 * "finish_splash" event, which WelcomActivity posts, closes it.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.entity.event.EventBusEntity;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.component.login.DaggerSplashComponent;
import com.eldatia.cloudintercom.di.module.login.SplashModule;
import com.eldatia.cloudintercom.mvp.contract.login.SplashContract;
import com.eldatia.cloudintercom.mvp.presenter.login.SplashPresenter;
import com.eldatia.cloudintercom.ui.adapter.login.SplashPagerAdapter;
import com.eldatia.cloudintercom.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/cloudintercom/SplashActivity")
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    @BindView(R.id.vp_splash)
    ViewPager mVpSplash;
    @BindView(R.id.bt_ok)
    Button mBtOk;

    /**
     * With four pages, a limit of 4 keeps every page alive once the pager has laid them out.
     */
    public static final int OFFSCREEN_PAGE_LIMIT = 4;
    private int[] mPics = new int[]{
            R.drawable.guidepage1_1080,
            R.drawable.guidepage2_1080,
            R.drawable.guidepage3_1080,
            R.drawable.guidepage4_1080};
    /**
     * Pager pages in mPics order; init fills this list before the adapter is created.
     */
    private List<ImageView> mList = new ArrayList<>();
    private String mEntranceId;
    private String mEntranceAddress;
    private String mSectionAddress;
    /**
     * Holds -1 when the intent carries no user_id.
     */
    private int mUserId;


    /**
     * 在Activity的onResume()和onPause()方法中分别调用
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
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initComponent(AppComponent appComponent) {
        DaggerSplashComponent
                .builder()
                .appComponent(appComponent)
                .splashModule(new SplashModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        mEntranceId = getIntent().getStringExtra("entrance_Id");
        mEntranceAddress = getIntent().getStringExtra("entrance_address");
        mSectionAddress = getIntent().getStringExtra("section_address");
        mUserId = getIntent().getIntExtra("user_id", -1);
        EventBus.getDefault().register(this);
        if (mVpSplash != null) {
            mVpSplash.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);//缓存4页
        }
        // Each page fills the pager and crops its picture to cover the page without distortion.
        for (int pic : mPics) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            iv.setImageResource(pic);
            mList.add(iv);
        }
        // Called last, so the extras and page list are already in place when the presenter acts.
        mPresenter.initData();
    }

    /**
     * The guide's button: on to login or home, as the presenter decides.
     */
    @OnClick(R.id.bt_ok)
    public void onViewClicked() {
        mPresenter.enterHome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventBusEntity e) {
        switch (e.name) {
            case "finish_splash":
                finish();
                break;
        }
    }

    /**
     * Tips and loading do nothing on this screen; only errors reach the user, as a Toast.
     */
    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showErrorView(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showSuccessView(Object data) {
    }

    @Override
    public void initViewPager() {
        // Relies on mList already holding the four pages, which init builds before initData runs.
        mVpSplash.setAdapter(new SplashPagerAdapter(this, mList));
    }

    @Override
    public String getEntranceId() {
        return mEntranceId;
    }

    @Override
    public String getEntranceAddress() {
        return mEntranceAddress;
    }

    @Override
    public String getSectionAddress() {
        return mSectionAddress;
    }

    @Override
    public int getUserId() {
        return mUserId;
    }

    @Override
    public void startActivity(String aClass) {
        ARouter.getInstance().build(aClass)
                .navigation();
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
