/*
 * Binds the member list screen's six views into LockMemberManageActivity and forwards clicks on
 * the back area and the add-member row to its onViewClicked. Those two clickable views are also
 * held here so that unbind can remove their listeners. unbind may be called only once.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.eldatia.cloudintercom.R;

public class LockMemberManageActivity_ViewBinding implements Unbinder {
  private LockMemberManageActivity target;

  /**
   * Kept only so that unbind can detach the listener from the back area; the next field does the
   * same for the add-member row.
   */
  private View view2131296623;

  private View view2131296646;

  @UiThread
  public LockMemberManageActivity_ViewBinding(LockMemberManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockMemberManageActivity_ViewBinding(final LockMemberManageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws during construction, and the message names the
    // field.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_member, "field 'mLlAddMember' and method 'onViewClicked'");
    target.mLlAddMember = Utils.castView(view, R.id.ll_add_member, "field 'mLlAddMember'", LinearLayout.class);
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, the swipe layout and the state view get no listener and are only assigned to the
    // target.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockMemberManageActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mLlAddMember = null;
    target.mRvList = null;
    target.mSwipeRefresh = null;
    target.mMultiStateView = null;

    // Removing the listeners drops the references from the views back to the activity, which the
    // anonymous click handlers hold.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
  }
}
