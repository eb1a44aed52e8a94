/*
 * Shows the number description screen, titled "编号说明", with a back button as its only control. It
 * supplies no swipe-refresh view or multi-state view and starts the presenter's load from init.
 * showContentView does nothing with the result.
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
import com.eldatia.cloudintercom.mvp.contract.smartlock.MemberNumberDeclareContract;
import com.eldatia.cloudintercom.mvp.presenter.smartlock.MemberNumberDeclarePresenter;

/**
 * 编号说明
 */

public class MemberNumberDeclareActivity
    extends BaseActivity<ApiService, MemberNumberDeclareContract.IMemberNumberDeclarePresenter, Object>
    implements MemberNumberDeclareContract.IMemberNumberDeclareView {

  @BindView(R.id.left) RelativeLayout mLeft;
  @BindView(R.id.tv_middle) TextView mTvMiddle;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_member_number_declare;
  }

  /**
   * Returns null because this layout contributes no refresh view.
   */
  @Override
  protected SwipeRefreshLayout getSwipeRefreshView() {
    return null;
  }

  @Override
  protected MultiStateView getMultiStateView() {
    return null;
  }

  /**
   * Umeng analytics is told of each pause and resume after the superclass has handled it.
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
  protected MemberNumberDeclareContract.IMemberNumberDeclarePresenter getPresenter() {
    return new MemberNumberDeclarePresenter(this);
  }

  @Override
  protected void init() {
    mTvMiddle.setText("编号说明");
    addDisposable(mPresenter.initData());
  }

  @Override
  protected void showContentView(Object data) {

  }

  /**
   * Takes no View argument because only the back area is bound to it.
   */
  @OnClick(R.id.left)
  public void onViewClicked() {
    onBackPressed();
  }
}
