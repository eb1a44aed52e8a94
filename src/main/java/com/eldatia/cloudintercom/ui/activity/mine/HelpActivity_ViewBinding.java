/*
 * Connects HelpActivity to its layout. left, rl_android_call_help, rl_shortcut_help, rl_app_help
 * and rl_smart_lock_help send clicks to onViewClicked(View), while tv_middle and divider are
 * stored as fields only. rl_smart_lock_help is bound for its click alone, so unbind clears six
 * activity fields but detaches five listeners. A second unbind throws.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

/**
 * Binds the layout views to HelpActivity's fields and sends clicks to onViewClicked, and clears
 * them again on unbind.
 */
public class HelpActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks the bindings as cleared.
   */
  private HelpActivity target;

  private View viewLeft;

  private View viewRlAndroidCallHelp;

  private View viewRlShortcutHelp;

  private View viewRlAppHelp;

  private View viewRlSmartLockHelp;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // The decor view is searched, so this constructor must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // The same view object is both cast into mLeft and kept in viewLeft, so unbind can clear the
    // field and the listener separately.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_android_call_help, "field 'mRlAndroidCallHelp' and method 'onViewClicked'");
    target.mRlAndroidCallHelp = Utils.castView(view, R.id.rl_android_call_help, "field 'mRlAndroidCallHelp'", RelativeLayout.class);
    viewRlAndroidCallHelp = view;
    // Debouncing keeps a fast double tap on one row from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a cast, so the mDivider field must be typed as View.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    view = Utils.findRequiredView(source, R.id.rl_shortcut_help, "field 'mRlShortcutHelp' and method 'onViewClicked'");
    target.mRlShortcutHelp = Utils.castView(view, R.id.rl_shortcut_help, "field 'mRlShortcutHelp'", RelativeLayout.class);
    viewRlShortcutHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_app_help, "field 'mRlAppHelp' and method 'onViewClicked'");
    target.mRlAppHelp = Utils.castView(view, R.id.rl_app_help, "field 'mRlAppHelp'", RelativeLayout.class);
    viewRlAppHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No activity field receives this view; viewRlSmartLockHelp is its only reference and is used
    // by unbind to remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_smart_lock_help, "method 'onViewClicked'");
    viewRlSmartLockHelp = view;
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
    // Copying to a local lets this.target be nulled before the fields are cleared through the
    // copy.
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mRlAndroidCallHelp = null;
    target.mDivider = null;
    target.mRlShortcutHelp = null;
    target.mRlAppHelp = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference the
    // activity.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRlAndroidCallHelp.setOnClickListener(null);
    viewRlAndroidCallHelp = null;
    viewRlShortcutHelp.setOnClickListener(null);
    viewRlShortcutHelp = null;
    viewRlAppHelp.setOnClickListener(null);
    viewRlAppHelp = null;
    viewRlSmartLockHelp.setOnClickListener(null);
    viewRlSmartLockHelp = null;
  }
}
