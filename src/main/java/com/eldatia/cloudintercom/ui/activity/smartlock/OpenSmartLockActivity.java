/*
 * Shows the name and community of the smart lock being opened, asks the presenter to start its
 * work, then leaves the screen on its own two seconds later. The labels come from launch extras
 * read in onExtraBundleReceived, and init then displays them, so the extras must be read before
 * init runs. The close timer is kept in mDisposable and disposed in onDestroy. It therefore cannot
 * call onBackPressed after the activity is gone, for example after the user has already pressed
 * back.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blackflagbin.common.base.BaseActivity;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.OpenSmartLockContract;
import com.eldatia.cloudintercom.mvp.presenter.smartlock.OpenSmartLockPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 开启智能门锁界面
 */
public class OpenSmartLockActivity
    extends BaseActivity<ApiService, OpenSmartLockContract.IOpenSmartLockPresenter, Object>
    implements OpenSmartLockContract.IOpenSmartLockView {

  @BindView(R.id.left) RelativeLayout mLeft;
  @BindView(R.id.tv_middle) TextView mTvMiddle;
  @BindView(R.id.tv_lock_name) TextView mTvLockName;
  @BindView(R.id.tv_lock_community) TextView mTvLockCommunity;

  // 智能锁名字
  private String mSmartLockName;
  // 智能锁所在小区
  private String mSmartLockCommunity;

  /**
   * Holds only the two-second close timer; the presenter's work is registered through
   * addDisposable instead.
   */
  private Disposable mDisposable;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_open_smart_lock;
  }

  @Override
  protected SwipeRefreshLayout getSwipeRefreshView() {
    return null;
  }

  @Override
  protected MultiStateView getMultiStateView() {
    return null;
  }

  @OnClick(R.id.left)
  public void onViewClicked() {
    onBackPressed();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mDisposable != null) {
      mDisposable.dispose();
    }
  }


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
  protected void onExtraBundleReceived(Bundle extras) {
    super.onExtraBundleReceived(extras);
    // A missing extra, or one stored as null, yields the default label.
    mSmartLockName = extras.getString("smart_lock_name", "未知锁");
    mSmartLockCommunity = extras.getString("smart_lock_community", "未知小区");

  }

  @Override
  protected OpenSmartLockContract.IOpenSmartLockPresenter getPresenter() {
    return new OpenSmartLockPresenter(this);
  }

  @Override
  protected void init() {
    mTvMiddle.setText("开启智能门锁");
    mTvLockName.setText(mSmartLockName);
    mTvLockCommunity.setText(mSmartLockCommunity);

    addDisposable(mPresenter.initData());

    // 两秒之后返回界面
    mDisposable = Observable.timer(2L, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
      @Override
      public void accept(Long aLong) throws Exception {
        onBackPressed();
      }
    });
  }

  /**
   * The presenter's result is not shown on this screen.
   */
  @Override
  protected void showContentView(Object data) {

  }


}
