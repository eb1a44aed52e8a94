/*
 * Connects BindLockHelpActivity's back row and title view from its layout and sends back-row taps
 * to onViewClicked through a debouncing listener. unbind clears both fields and the listener once;
 * a second call throws IllegalStateException.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class BindLockHelpActivity_ViewBinding implements Unbinder {
  private BindLockHelpActivity target;

  private View mLeftView;

  @UiThread
  public BindLockHelpActivity_ViewBinding(BindLockHelpActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindLockHelpActivity_ViewBinding(final BindLockHelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists in the layout.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    // Kept so unbind can remove the listener.
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Throws if the title view is absent or is not a TextView.
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindLockHelpActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;

    // Removing the listener stops the back row from calling into the old activity.
    mLeftView.setOnClickListener(null);
    mLeftView = null;
  }
}
