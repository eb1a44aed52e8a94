/*
 * Connects WelcomActivity's two text views to its fields by resource id and routes clicks on both
 * to its single onViewClicked method, which must tell them apart by the clicked view's id. The
 * constructor does every lookup at once. unbind reverses the work, after which this binding cannot
 * be used again.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

/**
 * Binds the layout views to WelcomActivity's fields and sends clicks to onViewClicked, and clears
 * them again on unbind.
 */
public class WelcomActivity_ViewBinding implements Unbinder {
  private WelcomActivity target;

  /**
   * Kept only so unbind can still detach the click listener after target.mTvOk has been nulled.
   */
  private View viewTvOk;

  private View viewTvHelp;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  @UiThread
  public WelcomActivity_ViewBinding(WelcomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomActivity_ViewBinding(final WelcomActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'mTvHelp' and method 'onViewClicked'");
    target.mTvHelp = Utils.castView(view, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    viewTvHelp = view;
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
    WelcomActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOk = null;
    target.mTvHelp = null;

    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewTvHelp.setOnClickListener(null);
    viewTvHelp = null;
  }
}
