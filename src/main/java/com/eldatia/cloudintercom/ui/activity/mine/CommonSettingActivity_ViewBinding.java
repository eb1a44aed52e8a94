/*
 * Connects CommonSettingActivity to its layout. The constructor resolves required views from the
 * given root and fills the activity's fields. It wires the five clickable views (left,
 * rl_clear_cache, rl_about_us, tv_logout, rl_update_version) to onViewClicked(View), which
 * receives the clicked view to branch on. The four text views at the end are bound as fields only.
 * unbind nulls every field, detaches the five listeners, and throws if called again.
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
 * Binds the layout views to CommonSettingActivity's fields and sends clicks to onViewClicked, and
 * clears them again on unbind.
 */
public class CommonSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which makes any later unbind call throw instead of touching views
   * that are already nulled.
   */
  private CommonSettingActivity target;

  /**
   * These five references keep the clickable views reachable for unbind, independent of the
   * activity's fields.
   */
  private View viewLeft;

  private View viewRlClearCache;

  private View viewRlAboutUs;

  private View viewTvLogout;

  private View viewRlUpdateVersion;

  @UiThread
  public CommonSettingActivity_ViewBinding(CommonSettingActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonSettingActivity_ViewBinding(final CommonSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    viewLeft = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on left reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the typed lookup, which checks that the id exists and casts
    // in one step.
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "field 'mRlClearCache' and method 'onViewClicked'");
    target.mRlClearCache = Utils.castView(view, R.id.rl_clear_cache, "field 'mRlClearCache'", RelativeLayout.class);
    viewRlClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'mRlAboutUs' and method 'onViewClicked'");
    target.mRlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'mRlAboutUs'", RelativeLayout.class);
    viewRlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClicked'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    viewTvLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_update_version follows the same find, cast, store and listen order as the clickable views
    // above it.
    view = Utils.findRequiredView(source, R.id.rl_update_version, "field 'mRlUpdateVersion' and method 'onViewClicked'");
    target.mRlUpdateVersion = Utils.castView(view, R.id.rl_update_version, "field 'mRlUpdateVersion'", RelativeLayout.class);
    viewRlUpdateVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // version, tv_cache_size, tv_new_version and tv_old_version must all exist in the layout; a
    // missing one aborts binding with an exception naming the field.
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'mVersion'", TextView.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mTvNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_new_version, "field 'mTvNewVersion'", TextView.class);
    target.mTvOldVersion = Utils.findRequiredViewAsType(source, R.id.tv_old_version, "field 'mTvOldVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets this.target be nulled before the fields are cleared through the
    // copy.
    CommonSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mRlClearCache = null;
    target.mRlAboutUs = null;
    target.mTvLogout = null;
    target.mRlUpdateVersion = null;
    target.mVersion = null;
    target.mTvCacheSize = null;
    target.mTvNewVersion = null;
    target.mTvOldVersion = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewRlClearCache.setOnClickListener(null);
    viewRlClearCache = null;
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewTvLogout.setOnClickListener(null);
    viewTvLogout = null;
    viewRlUpdateVersion.setOnClickListener(null);
    viewRlUpdateVersion = null;
  }
}
