/*
 * Binds FaceHelpActivity's two header fields and forwards debounced clicks on left to its
 * no-argument onViewClicked. unbind clears both fields and the listener and throws if it runs a
 * second time.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class FaceHelpActivity_ViewBinding implements Unbinder {
  private FaceHelpActivity target;

  private View viewLeft;

  @UiThread
  public FaceHelpActivity_ViewBinding(FaceHelpActivity target) {
    // With only the activity given, views are searched from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceHelpActivity_ViewBinding(final FaceHelpActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException at bind time if the layout lacks this id or the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no parameter.
        target.onViewClicked();
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceHelpActivity target = this.target;
    // A second unbind finds target null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;

    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
