/*
 * Gateway details screen that fills the name and snid from the static App.mGatewayInfo, shows a
 * fixed online status with a green colour and icon, and then starts the presenter's initData. Its
 * multi-state view is looked up by id, and it has no swipe-refresh view. Taps go to one handler
 * that switches on the view id.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blackflagbin.common.base.BaseActivity;
import com.kennyc.view.MultiStateView;
import com.umeng.analytics.MobclickAgent;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.smartlock.GatewayManageContract;
import com.eldatia.cloudintercom.mvp.presenter.smartlock.GatewayManagePresenter;

public class GatewayManageActivity extends BaseActivity<ApiService, GatewayManageContract.IGatewayManagePresenter, Object> implements GatewayManageContract.IGatewayManageView {

  @BindView(R.id.left)
  RelativeLayout mLeft;
  @BindView(R.id.tv_middle)
  TextView mTvMiddle;
  @BindView(R.id.tv_lock_name)
  TextView mTvLockName;
  @BindView(R.id.tv_lock_status)
  TextView mTvLockStatus;
  @BindView(R.id.iv_lock_status)
  ImageView mIvLockStatus;
  @BindView(R.id.tv_snid)
  TextView mTvSnid;
  @BindView(R.id.tv_old_version)
  TextView mTvOldVersion;
  @BindView(R.id.tv_new_version)
  TextView mTvNewVersion;
  @BindView(R.id.rl_update_version)
  RelativeLayout mRlUpdateVersion;

  @Override
  protected GatewayManageContract.IGatewayManagePresenter getPresenter() {
    return new GatewayManagePresenter(this);
  }

  @Override
  protected void init() {
    mTvMiddle.setText("网关管理");
    // App.mGatewayInfo must be set before this screen opens, or reading uname throws.
    mTvLockName.setText(App.mGatewayInfo.uname);
    mTvSnid.setText(App.mGatewayInfo.snid);
    // The status text, colour and icon are set the same way every time, not from loaded data.
    mTvLockStatus.setText("在线");
    mTvLockStatus.setTextColor(getResources().getColor(R.color.green));
    mIvLockStatus.setImageResource(R.drawable.lock_icon_right_3x);
    // Loading starts only after the static fields are shown.
    addDisposable(mPresenter.initData());
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_gateway_manage;
  }

  @Override
  protected MultiStateView getMultiStateView() {
    // Looks the view up on each call; the result is null if the layout has no such id.
    return (MultiStateView) findViewById(R.id.multi_state_view);
  }

  @Override
  protected SwipeRefreshLayout getSwipeRefreshView() {
    return null;
  }

  @Override
  protected void showContentView(Object data) {

  }

  @OnClick({R.id.left, R.id.rl_update_version})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.left:
        // Leaves through the normal back path.
        onBackPressed();
        break;
      case R.id.rl_update_version:
        break;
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
}
