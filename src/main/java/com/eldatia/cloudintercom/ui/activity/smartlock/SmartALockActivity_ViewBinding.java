/*
 * Binds SmartALockActivity's title-bar views, right-hand text and list from a root view. Clicks on
 * the left view and on the right text both go to the same onViewClicked(View), so the activity
 * tells them apart by the view's id. unbind clears the fields and both listeners and may run only
 * once.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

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

public class SmartALockActivity_ViewBinding implements Unbinder {
  private SmartALockActivity target;

  /**
   * Kept only so unbind can remove the left view's click listener.
   */
  private View view2131296623;

  /**
   * Kept only so unbind can remove the right text's click listener.
   */
  private View view2131297069;

  @UiThread
  public SmartALockActivity_ViewBinding(SmartALockActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartALockActivity_ViewBinding(final SmartALockActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so the activity's handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    // Reuses the same local for the second clickable view. The left view's reference is already
    // saved in its own field.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    view2131297069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartALockActivity target = this.target;
    // Nulling target first makes any repeated unbind call fail here rather than clear the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mTvRight = null;
    target.mRvList = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131297069.setOnClickListener(null);
    view2131297069 = null;
  }
}
