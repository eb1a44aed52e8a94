/*
 * Binds OpenEntranceRecordActivity's list, date and door filter views to its fields. It routes
 * clicks from four views to the activity's single onClick: the back area and the start-date,
 * end-date and door rows. The three rows get listeners only and no field, so the activity reaches
 * them only through the clicked view. unbind nulls every field, detaches each of the four
 * listeners and throws if the bindings were already cleared.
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

/**
 * Binds the layout views to OpenEntranceRecordActivity's fields and sends clicks to onClick, and
 * clears them again on unbind.
 */
public class OpenEntranceRecordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is the only guard against a second unbind.
   */
  private OpenEntranceRecordActivity target;

  /**
   * One reference is kept per clicked view, because the three rows have no activity field and
   * mLeft is nulled before the listeners are detached.
   */
  private View viewLeft;

  private View viewRlDateStart;

  private View viewRlDateEnd;

  private View viewRlEntrance;

  @UiThread
  public OpenEntranceRecordActivity_ViewBinding(OpenEntranceRecordActivity target) {
    // Views are looked up from the window's decor view, which only holds the layout once the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenEntranceRecordActivity_ViewBinding(final OpenEntranceRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mTvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'mTvDateStart'", TextView.class);
    target.mTvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'mTvDateEnd'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onClick'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    viewLeft = view;
    // All four listeners call the same onClick, so the activity has to tell the views apart
    // itself, by id or by reference.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'mRedPoint'", ImageView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mIvRight'", TextView.class);
    target.mTvEntrance = Utils.findRequiredViewAsType(source, R.id.tv_entrance, "field 'mTvEntrance'", TextView.class);
    // mRootView is found without a type check, as a plain View.
    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    // The description names only the method: this row must be in the layout but is not stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.rl_date_start, "method 'onClick'");
    viewRlDateStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_date_end, "method 'onClick'");
    viewRlDateEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_entrance, "method 'onClick'");
    viewRlEntrance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenEntranceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLeft = null;
    target.mToolbar = null;
    target.mSwipeRefresh = null;
    target.mTvDateStart = null;
    target.mTvDateEnd = null;
    target.mRvList = null;
    target.mTvMiddle = null;
    target.mLeft = null;
    target.mRedPoint = null;
    target.mIvRight = null;
    target.mTvEntrance = null;
    target.mRootView = null;
    target.mMultiStateView = null;

    // Listeners are removed through the kept references, because target's own fields were already
    // nulled above and the rows never had one.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRlDateStart.setOnClickListener(null);
    viewRlDateStart = null;
    viewRlDateEnd.setOnClickListener(null);
    viewRlDateEnd = null;
    viewRlEntrance.setOnClickListener(null);
    viewRlEntrance = null;
  }
}
