/*
 * Attaches the back area and the title of the number description screen to a
 * MemberNumberDeclareActivity and sends back taps to its onViewClicked(), which takes no
 * arguments. unbind clears both fields and the listener, and throws if it runs twice.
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

public class MemberNumberDeclareActivity_ViewBinding implements Unbinder {
  private MemberNumberDeclareActivity target;

  private View leftView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public MemberNumberDeclareActivity_ViewBinding(MemberNumberDeclareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberNumberDeclareActivity_ViewBinding(final MemberNumberDeclareActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    leftView = view;
    // Rapid repeated taps within one frame reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberNumberDeclareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;

    // Removing the listener releases the activity that the listener captured.
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
