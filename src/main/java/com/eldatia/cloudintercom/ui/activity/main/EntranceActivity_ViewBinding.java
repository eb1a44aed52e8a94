/*
 * Connects EntranceActivity to its layout: each view is looked up by id under a root view, checked
 * for type and stored in the activity's field, and the back area and right-hand text get click
 * listeners that forward to onViewClicked. A missing view or a wrong type fails at binding time
 * with a message naming the field. The two click views are kept so unbind can detach their
 * listeners, and unbind clears the target, so it may be called only once.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.eldatia.cloudintercom.R;

public class EntranceActivity_ViewBinding implements Unbinder {
  private EntranceActivity target;

  private View viewLeft;

  private View viewRight;

  /**
   * The one-argument form binds from the window's decor view, so it must run after the content
   * view is set.
   */
  @UiThread
  public EntranceActivity_ViewBinding(EntranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EntranceActivity_ViewBinding(final EntranceActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'mRedPoint'", ImageView.class);
    // Views with click handlers are found first and cast afterwards because the same view serves
    // both the field and the listener; the error text names both.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    viewLeft = view;
    // DebouncingOnClickListener drops clicks that follow too closely, on top of the AntiShakeUtil
    // check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.tv_right, "field 'mIvRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntranceActivity target = this.target;
    // A second unbind finds target already null and throws, since the bindings were cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mRedPoint = null;
    target.mLeft = null;
    target.mTvMiddle = null;
    target.mIvRight = null;
    target.mToolbar = null;
    target.mRvList = null;
    target.mSwipeRefresh = null;
    target.mMultiStateView = null;

    // Listeners are removed from the saved views so they no longer hold a reference to the
    // activity.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
  }
}
