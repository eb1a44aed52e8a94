/*
 * Connects AppHelpActivity's fields to the views in its layout, casting each one to its widget
 * type, and sends taps on the left header area to the activity's no-argument onViewClicked through
 * a debouncing listener. The constructor must run after the layout is inflated; unbind clears the
 * fields and the listener, and may be called only once.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class AppHelpActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; the check there relies on it.
   */
  private AppHelpActivity target;

  /**
   * Kept so unbind can remove the click listener it attaches.
   */
  private View view2131296623;

  @UiThread
  public AppHelpActivity_ViewBinding(AppHelpActivity target) {
    // The decor view is the root of the search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppHelpActivity_ViewBinding(final AppHelpActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    view2131296623 = view;
    // The debouncing listener collapses rapid repeat taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mVpHelp = Utils.findRequiredViewAsType(source, R.id.vp_help, "field 'mVpHelp'", ViewPager.class);
    target.mTvHelpTitle = Utils.findRequiredViewAsType(source, R.id.tv_help_title, "field 'mTvHelpTitle'", TextView.class);
    target.mTvHelpContent = Utils.findRequiredViewAsType(source, R.id.tv_help_content, "field 'mTvHelpContent'", TextView.class);
    target.mTvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'mTvIndicator'", TextView.class);
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppHelpActivity target = this.target;
    // A repeated unbind fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mVpHelp = null;
    target.mTvHelpTitle = null;
    target.mTvHelpContent = null;
    target.mTvIndicator = null;
    target.mTvMiddle = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
  }
}
