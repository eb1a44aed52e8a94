/*
 * Binds the pattern-setting layout's views to PatternLockSettingActivity and wires the finish view
 * to its no-argument onClick(). The finish view is kept here as well, so unbind() can clear the
 * target's fields and then remove that view's listener.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.takwolf.android.lock9.Lock9View;
import com.eldatia.cloudintercom.R;

public class PatternLockSettingActivity_ViewBinding implements Unbinder {
  private PatternLockSettingActivity target;

  /**
   * Kept only so unbind() can detach the listener; the target's own mTvFinish is set to null
   * first.
   */
  private View mTvFinishView;

  @UiThread
  public PatternLockSettingActivity_ViewBinding(PatternLockSettingActivity target) {
    // The window's decor view is the search root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatternLockSettingActivity_ViewBinding(final PatternLockSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mLlName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
    target.mPatternLock = Utils.findRequiredViewAsType(source, R.id.pattern_lock, "field 'mPatternLock'", Lock9View.class);
    target.mActivityChangePwd = Utils.findRequiredViewAsType(source, R.id.activity_change_pwd, "field 'mActivityChangePwd'", RelativeLayout.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    // One lookup serves both the field and the click handler; the description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'mTvFinish' and method 'onClick'");
    target.mTvFinish = Utils.castView(view, R.id.tv_finish, "field 'mTvFinish'", TextView.class);
    mTvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no arguments, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatternLockSettingActivity target = this.target;
    // Calling unbind twice throws here instead of failing later on the null mTvFinishView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mLlName = null;
    target.mPatternLock = null;
    target.mActivityChangePwd = null;
    target.mTvTips = null;
    target.mTvFinish = null;

    // Removing the listener releases the captured activity reference held by the anonymous class.
    mTvFinishView.setOnClickListener(null);
    mTvFinishView = null;
  }
}
