/*
 * Binds OpenSmartLockActivity's view fields from a root view and sends clicks on the left view to
 * its no-argument onViewClicked. unbind later clears those fields and the listener.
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

public class OpenSmartLockActivity_ViewBinding implements Unbinder {
  private OpenSmartLockActivity target;

  /**
   * Keeps the clickable view so unbind can remove its listener. It is null once unbind has run.
   */
  private View view2131296623;

  @UiThread
  public OpenSmartLockActivity_ViewBinding(OpenSmartLockActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenSmartLockActivity_ViewBinding(final OpenSmartLockActivity target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the root has no view with this id, and castView fails if the view is
    // of another type.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    view2131296623 = view;
    // The debouncing listener ignores rapid repeat clicks until the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mTvLockName = Utils.findRequiredViewAsType(source, R.id.tv_lock_name, "field 'mTvLockName'", TextView.class);
    target.mTvLockCommunity = Utils.findRequiredViewAsType(source, R.id.tv_lock_community, "field 'mTvLockCommunity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenSmartLockActivity target = this.target;
    // A second unbind call throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mTvLockName = null;
    target.mTvLockCommunity = null;

    view2131296623.setOnClickListener(null);
    view2131296623 = null;
  }
}
