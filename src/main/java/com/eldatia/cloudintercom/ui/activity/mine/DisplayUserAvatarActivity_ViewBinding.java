/*
 * Connects DisplayUserAvatarActivity to its layout. iv_avatar is stored in mIvAvatar, and it sends
 * clicks to onViewClicked together with fl_root. unbind clears the field and both listeners, and
 * it may run only once.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class DisplayUserAvatarActivity_ViewBinding implements Unbinder {
  private DisplayUserAvatarActivity target;

  private View mIvAvatarView;

  /**
   * fl_root has no activity field; this reference is the only one unbind can use to detach its
   * listener.
   */
  private View mFlRootView;

  @UiThread
  public DisplayUserAvatarActivity_ViewBinding(DisplayUserAvatarActivity target) {
    // Needs setContentView to have run, since the lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisplayUserAvatarActivity_ViewBinding(final DisplayUserAvatarActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onViewClicked'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    mIvAvatarView = view;
    // Both listeners forward to the same method, so either view closes the screen the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because fl_root is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.fl_root, "method 'onViewClicked'");
    mFlRootView = view;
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
    DisplayUserAvatarActivity target = this.target;
    // A second unbind throws here instead of failing on the views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;

    mIvAvatarView.setOnClickListener(null);
    mIvAvatarView = null;
    mFlRootView.setOnClickListener(null);
    mFlRootView = null;
  }
}
