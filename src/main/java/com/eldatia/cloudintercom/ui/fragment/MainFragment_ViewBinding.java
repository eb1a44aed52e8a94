/*
 * Wires MainFragment's views from an inflated layout. The constructor looks up each required id
 * and casts it into the fragment's field, and for the left text and right panel it routes
 * debounced clicks to onViewClicked. unbind nulls those fields and detaches the two listeners. The
 * two clickable views are also kept in their own fields, so unbind can still reach them after the
 * fragment's fields are cleared.
 */
package com.eldatia.cloudintercom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * Binds the layout views to MainFragment's fields and sends clicks to onViewClicked, and clears
 * them again on unbind.
 */
public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind, which uses it as its only marker of whether
   * the binding is still live.
   */
  private MainFragment target;

  private View viewTvLeft;

  private View viewRlRight;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and this text, naming the
    // field and method, goes into the error.
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    viewTvLeft = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'mRedPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    viewRlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLeft = null;
    target.mTvMiddle = null;
    target.mRedPoint = null;
    target.mRlRight = null;
    target.mRvList = null;
    target.mSwipeRefresh = null;
    target.mMultiStateView = null;

    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewRlRight.setOnClickListener(null);
    viewRlRight = null;
  }
}
