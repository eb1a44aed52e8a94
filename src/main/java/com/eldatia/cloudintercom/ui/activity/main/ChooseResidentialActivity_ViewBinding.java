/*
 * Binds the activity's header view, title and two lists from its layout, and routes clicks on the
 * left header view to onViewClicked. unbind reverses this: it nulls the fields, detaches the click
 * listener, and can be called only once.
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

public class ChooseResidentialActivity_ViewBinding implements Unbinder {
  private ChooseResidentialActivity target;

  private View view2131296623;

  @UiThread
  public ChooseResidentialActivity_ViewBinding(ChooseResidentialActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // content of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseResidentialActivity_ViewBinding(final ChooseResidentialActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    // The clicked view is kept so unbind can detach its listener later.
    view2131296623 = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked runs, and
    // onViewClicked then applies its own AntiShakeUtil check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mRvCommunityList = Utils.findRequiredViewAsType(source, R.id.rv_community_list, "field 'mRvCommunityList'", RecyclerView.class);
    target.mRvPartitionList = Utils.findRequiredViewAsType(source, R.id.rv_partition_list, "field 'mRvPartitionList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseResidentialActivity target = this.target;
    // A second unbind throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mRvCommunityList = null;
    target.mRvPartitionList = null;

    // Removing the listener drops the reference from the view back to the activity through the
    // click handler.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
  }
}
