/*
 * Binds the share-password screen's views onto the activity. Clicks on the back area and on the OK
 * button both go to onViewClicked with the clicked view, and that method switches on the view's
 * id. unbind clears the fields and both listeners, and it may run only once.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class SharePwdActivity_ViewBinding implements Unbinder {
  private SharePwdActivity target;

  private View mLeftView;

  /**
   * The OK button has no field on the activity, so this reference is the only way for unbind to
   * reach it.
   */
  private View mBtOkView;

  @UiThread
  public SharePwdActivity_ViewBinding(SharePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SharePwdActivity_ViewBinding(final SharePwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so the activity can tell the two sources apart by id.
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mRvEntranceList = Utils.findRequiredViewAsType(source, R.id.rv_entrance_list, "field 'mRvEntranceList'", RecyclerView.class);
    target.mRvPwdList = Utils.findRequiredViewAsType(source, R.id.rv_pwd_list, "field 'mRvPwdList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
    mBtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharePwdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mRvEntranceList = null;
    target.mRvPwdList = null;

    // Both listeners are detached so the views no longer call into the released activity.
    mLeftView.setOnClickListener(null);
    mLeftView = null;
    mBtOkView.setOnClickListener(null);
    mBtOkView = null;
  }
}
