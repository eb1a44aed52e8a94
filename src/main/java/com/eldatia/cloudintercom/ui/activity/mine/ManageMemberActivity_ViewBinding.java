/*
 * ButterKnife binding for ManageMemberActivity. The constructor finds each required view under the
 * source view, casts it where needed, and stores it in the activity's field. It also attaches
 * debouncing click listeners on the add-member and left views, both forwarding to onViewClicked.
 * unbind reverses this: it clears the target, nulls every field and detaches both listeners. A
 * second unbind throws IllegalStateException.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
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

public class ManageMemberActivity_ViewBinding implements Unbinder {
  private ManageMemberActivity target;

  /**
   * The view is kept here as well as on the target so unbind can still remove its listener after
   * the target's fields are nulled.
   */
  private View mLlAddMemberView;

  private View mLeftView;

  @UiThread
  public ManageMemberActivity_ViewBinding(ManageMemberActivity target) {
    // This form searches from the window's decor view, so it covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageMemberActivity_ViewBinding(final ManageMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // string names the field in that error.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    // mLlAddMember is a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.ll_add_member, "field 'mLlAddMember' and method 'onViewClicked'");
    target.mLlAddMember = view;
    mLlAddMemberView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another. It passes on
    // the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'mIvLeft'", ImageView.class);
    target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'mRedPoint'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    // castView checks that the view found for left really is a RelativeLayout before assigning it.
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mIvRight'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", LinearLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvEntranceAddress = Utils.findRequiredViewAsType(source, R.id.tv_entrace_address, "field 'mTvEntranceAddress'", TextView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageMemberActivity target = this.target;
    // The stored target doubles as an "already unbound" flag, so the second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a call made during teardown sees the bindings as already
    // cleared.
    this.target = null;

    target.mAppBarLayout = null;
    target.mLlAddMember = null;
    target.mIvLeft = null;
    target.mRedPoint = null;
    target.mLeft = null;
    target.mTvMiddle = null;
    target.mIvRight = null;
    target.mToolbar = null;
    target.mRvList = null;
    target.mTvEntranceAddress = null;
    target.mSwipeRefresh = null;
    target.mMultiStateView = null;

    // Removing the listeners drops the anonymous classes' references to the activity, so the views
    // cannot keep it alive.
    mLlAddMemberView.setOnClickListener(null);
    mLlAddMemberView = null;
    mLeftView.setOnClickListener(null);
    mLeftView = null;
  }
}
