/*
 * Looks up each view of a SystemMsgActivity layout by id, casts it to its widget type and stores
 * it in the activity's fields, then sends taps on the left header area to the activity's
 * no-argument onViewClicked. The constructor fills the fields and attaches the listener; unbind
 * reverses both. Any required view that is missing or has the wrong type makes the lookup throw
 * during construction. Each instance can be unbound only once, because a second call finds the
 * target already cleared.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

public class SystemMsgActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings were already
   * released.
   */
  private SystemMsgActivity target;

  /**
   * Keeps the clickable left view so unbind can remove the listener it was given.
   */
  private View view2131296623;

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
    // Uses the window's decor view as the search root, so the activity must have set its content
    // view before this runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMsgActivity_ViewBinding(final SystemMsgActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'mRedPoint'", ImageView.class);
    // Fetched once as a plain View because the same object serves as both the field value and the
    // click source; it is cast afterwards.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    view2131296623 = view;
    // The debouncing listener lets a burst of rapid taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mIvRight'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mVpMsg = Utils.findRequiredViewAsType(source, R.id.vp_msg, "field 'mVpMsg'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the cleared fields below.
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
    target.mTabLayout = null;
    target.mVpMsg = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it alive.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
  }
}
