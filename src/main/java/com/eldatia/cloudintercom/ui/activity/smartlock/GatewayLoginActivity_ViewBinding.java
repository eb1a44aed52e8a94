/*
 * Connects GatewayLoginActivity's back row, title and scan row, and sends taps on both rows to the
 * same onViewClicked, which switches on the view id. unbind clears the three fields and both
 * listeners once; a second call throws IllegalStateException.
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

public class GatewayLoginActivity_ViewBinding implements Unbinder {
  private GatewayLoginActivity target;

  private View mLeftView;
  private View mScanView;

  @UiThread
  public GatewayLoginActivity_ViewBinding(GatewayLoginActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GatewayLoginActivity_ViewBinding(final GatewayLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    // Kept so unbind can remove the back row's listener.
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onViewClicked can tell the two rows apart by id.
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'mTvScan' and method 'onViewClicked'");
    target.mTvScan = Utils.castView(view, R.id.tv_scan, "field 'mTvScan'", TextView.class);
    // Kept so unbind can remove the scan row's listener.
    mScanView = view;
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
    GatewayLoginActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mTvScan = null;

    // Both listeners are removed so neither row calls into the old activity.
    mLeftView.setOnClickListener(null);
    mLeftView = null;
    mScanView.setOnClickListener(null);
    mScanView = null;
  }
}
