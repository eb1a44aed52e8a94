/*
 * Binds SecureSettingActivity's views and click handlers. The constructor finds each required view
 * in the given root, casts it to the field's type and stores it on the activity. Clicks on the
 * back button, both rows and the switch go through DebouncingOnClickListener instances that call
 * onViewClicked. The clickable views are kept in fields so that unbind can clear their listeners
 * after it nulls the activity's fields; unbind works only once.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class SecureSettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which makes a second unbind throw.
   */
  private SecureSettingActivity target;

  /**
   * These hold the clickable views so unbind can detach their listeners.
   */
  private View viewLeft;
  private View viewChangePwd;
  private View viewTbOpenHandPwd;
  private View viewChangeHandPwd;

  @UiThread
  public SecureSettingActivity_ViewBinding(SecureSettingActivity target) {
    // Uses the window's decor view as the root, so any id in the content view can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecureSettingActivity_ViewBinding(final SecureSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method for the error raised when the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    viewLeft = view;
    // Debounces rapid repeat clicks before forwarding the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_pwd, "field 'mRlChangePwd' and method 'onViewClicked'");
    target.mRlChangePwd = Utils.castView(view, R.id.rl_change_pwd, "field 'mRlChangePwd'", RelativeLayout.class);
    viewChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_open_hand_pwd, "field 'mTbOpenHandPwd' and method 'onViewClicked'");
    target.mTbOpenHandPwd = Utils.castView(view, R.id.tb_open_hand_pwd, "field 'mTbOpenHandPwd'", SwitchCompat.class);
    viewTbOpenHandPwd = view;
    // onCreate later replaces this listener, so switch taps do not reach this forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_hand_pwd, "field 'mRlChangeHandPwd' and method 'onViewClicked'");
    target.mRlChangeHandPwd = Utils.castView(view, R.id.rl_change_hand_pwd, "field 'mRlChangeHandPwd'", RelativeLayout.class);
    viewChangeHandPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider has no click handler, so it is only looked up as a plain View.
    target.mDividerChangeHandPwd = Utils.findRequiredView(source, R.id.divider_change_hand_pwd, "field 'mDividerChangeHandPwd'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SecureSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mRlChangePwd = null;
    target.mTbOpenHandPwd = null;
    target.mRlChangeHandPwd = null;
    target.mDividerChangeHandPwd = null;

    // Removing the listeners drops their captured reference to the activity from the views.
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewTbOpenHandPwd.setOnClickListener(null);
    viewTbOpenHandPwd = null;
    viewChangeHandPwd.setOnClickListener(null);
    viewChangeHandPwd = null;
  }
}
