/*
 * Binds InputSmartLockPwdActivity's title bar, indicator row and keyboard views into its fields by
 * id, and routes clicks on the back button to onViewClicked. Unbind nulls those fields, detaches
 * the back button's listener, and throws if called a second time.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvevia.android.RenveViaView;
import com.eldatia.cloudintercom.R;

public class InputSmartLockPwdActivity_ViewBinding implements Unbinder {
  private InputSmartLockPwdActivity target;

  private View leftView;

  @UiThread
  public InputSmartLockPwdActivity_ViewBinding(InputSmartLockPwdActivity target) {
    // Searches the activity's whole window for the required ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputSmartLockPwdActivity_ViewBinding(final InputSmartLockPwdActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method. It appears in the error raised when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument handler, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mLlIndicator'", LinearLayout.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'mKeyboard'", RenveViaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputSmartLockPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mLlIndicator = null;
    target.mKeyboard = null;

    leftView.setOnClickListener(null);
    leftView = null;
  }
}
