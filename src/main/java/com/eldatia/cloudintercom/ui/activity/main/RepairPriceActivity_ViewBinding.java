/*
 * Binds the repair-price screen's views from a root view onto the activity's fields and wires a
 * click on the back area to the activity's onViewClicked. Construction fills every field and
 * attaches the listener. unbind reverses both by nulling the fields and detaching the listener,
 * and it may run only once per binding.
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

public class RepairPriceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Afterwards it is null, which is how a second unbind is detected.
   */
  private RepairPriceActivity target;

  /**
   * Kept apart from target.mLeft so that unbind can still remove the click listener after the
   * activity's fields have been nulled.
   */
  private View mLeftView;

  @UiThread
  public RepairPriceActivity_ViewBinding(RepairPriceActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepairPriceActivity_ViewBinding(final RepairPriceActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view has a
    // different type, so the layout and the fields must stay in step.
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'mRedPoint'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    mLeftView = view;
    // The debouncing listener filters rapid repeated taps before it calls the activity.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairPriceActivity target = this.target;
    // A second unbind fails loudly instead of quietly nulling fields again.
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

    // Removing the listener stops the released activity from still being called through its old
    // view.
    mLeftView.setOnClickListener(null);
    mLeftView = null;
  }
}
