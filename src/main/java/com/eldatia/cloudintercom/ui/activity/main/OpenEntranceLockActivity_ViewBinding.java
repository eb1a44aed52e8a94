/*
 * Binds OpenEntranceLockActivity's title bar and status views to its fields and sends clicks on
 * the back area and the open button to onViewClicked. unbind clears the fields and both listeners,
 * and it can only do so once.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class OpenEntranceLockActivity_ViewBinding implements Unbinder {
  /**
   * Nulled first in unbind, so a second unbind call finds it null and throws
   * IllegalStateException.
   */
  private OpenEntranceLockActivity target;

  /**
   * The two click targets are kept here because unbind nulls target.mLeft and target.mBtOpen
   * before it detaches their listeners.
   */
  private View mLeftView;

  private View mBtOpenView;

  @UiThread
  public OpenEntranceLockActivity_ViewBinding(OpenEntranceLockActivity target) {
    // The decor view is the lookup root, so the content view must already be set; a missing
    // required id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenEntranceLockActivity_ViewBinding(final OpenEntranceLockActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mTvEntranceName = Utils.findRequiredViewAsType(source, R.id.tv_entrance_name, "field 'mTvEntranceName'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // The open button is both a field and a click target, so it is looked up once as a View, cast
    // to Button and then given the listener.
    view = Utils.findRequiredView(source, R.id.bt_open, "field 'mBtOpen' and method 'onViewClicked'");
    target.mBtOpen = Utils.castView(view, R.id.bt_open, "field 'mBtOpen'", Button.class);
    mBtOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenEntranceLockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mTvEntranceName = null;
    target.mTvStatus = null;
    target.mBtOpen = null;

    mLeftView.setOnClickListener(null);
    mLeftView = null;
    mBtOpenView.setOnClickListener(null);
    mBtOpenView = null;
  }
}
