/*
 * Binds SmartLockOpenRecordActivity's view fields from a root view: the title bar, list,
 * swipe-refresh layout, date labels and date rows, multi-state view and root layout. Clicks on the
 * left view and on the start and end date rows all go to the activity's single
 * onViewClicked(View), which branches on the view id. unbind nulls every field and removes the
 * three click listeners, and throws if it is called a second time.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.eldatia.cloudintercom.R;

public class SmartLockOpenRecordActivity_ViewBinding implements Unbinder {
  private SmartLockOpenRecordActivity target;

  /**
   * Kept only so unbind can remove the left view's click listener.
   */
  private View view2131296623;

  /**
   * Kept only so unbind can remove the start-date row's listener.
   */
  private View view2131296815;

  /**
   * Kept only so unbind can remove the end-date row's listener.
   */
  private View view2131296814;

  @UiThread
  public SmartLockOpenRecordActivity_ViewBinding(SmartLockOpenRecordActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before binding or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartLockOpenRecordActivity_ViewBinding(final SmartLockOpenRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and castView fails if the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    view2131296623 = view;
    // Debouncing ignores rapid repeat clicks, so a double tap does not open the back action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // The activity hands this layout to its base class as the pull-to-refresh view, so it must be
    // bound before the activity uses it.
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mTvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'mTvDateStart'", TextView.class);
    // Each clickable view reuses the local and saves its reference in its own field before the
    // next lookup overwrites the local.
    view = Utils.findRequiredView(source, R.id.rl_date_start, "field 'mRlDateStart' and method 'onViewClicked'");
    target.mRlDateStart = Utils.castView(view, R.id.rl_date_start, "field 'mRlDateStart'", RelativeLayout.class);
    view2131296815 = view;
    // The start and end rows share one handler. The passed view's id decides which date dialog
    // opens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'mTvDateEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_date_end, "field 'mRlDateEnd' and method 'onViewClicked'");
    target.mRlDateEnd = Utils.castView(view, R.id.rl_date_end, "field 'mRlDateEnd'", RelativeLayout.class);
    view2131296814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity switches this view to loading on error retry, so the binding must exist before
    // that listener can fire.
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartLockOpenRecordActivity target = this.target;
    // Nulling target first makes a repeated unbind fail fast instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mRvList = null;
    target.mSwipeRefresh = null;
    target.mTvDateStart = null;
    target.mRlDateStart = null;
    target.mTvDateEnd = null;
    target.mRlDateEnd = null;
    target.mMultiStateView = null;
    target.mRootView = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // listeners.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
  }
}
