/*
 * Help screen that sets its title and starts the presenter's initData on init, passing the result
 * to addDisposable. It supplies no multi-state or swipe-refresh view, and the data sent to
 * showContentView is not used. The back row closes the screen.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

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
import com.eldatia.cloudintercom.mvp.contract.smartlock.BindLockHelpContract;
import com.eldatia.cloudintercom.mvp.presenter.smartlock.BindLockHelpPresenter;

public class BindLockHelpActivity extends BaseActivity<ApiService, BindLockHelpContract.IBindLockHelpPresenter, Object> implements BindLockHelpContract.IBindLockHelpView {

  @BindView(R.id.left)
  RelativeLayout mLeft;
  @BindView(R.id.tv_middle)
  TextView mTvMiddle;

  @Override
  public BindLockHelpContract.IBindLockHelpPresenter getPresenter() {
    // Builds a new presenter each time it is asked, wired to this view.
    return new BindLockHelpPresenter(this);
  }

  @Override
  public void init() {
    mTvMiddle.setText("如何绑定门锁");
    // Handing the result to addDisposable ties this load to the base activity.
    addDisposable(mPresenter.initData());
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_bind_lock_help;
  }

  @Override
  public MultiStateView getMultiStateView() {
    // Returning null gives the base class no multi-state view for this screen.
    return null;
  }

  @Override
  public SwipeRefreshLayout getSwipeRefreshView() {
    // Returning null leaves this screen without pull-to-refresh.
    return null;
  }

  /**
   * Data delivered here is ignored.
   */
  @Override
  public void showContentView(Object data) {

  }

  @OnClick(R.id.left)
  public void onViewClicked() {
    // Leaves through the normal back path.
    onBackPressed();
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
}
