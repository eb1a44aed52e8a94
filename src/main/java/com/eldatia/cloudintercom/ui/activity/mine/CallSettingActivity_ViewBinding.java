/*
 * Binds CallSettingActivity's view fields to views found by id in a root view, and routes clicks
 * on the back and choose-machine rows to onViewClicked. unbind reverses both steps.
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

public class CallSettingActivity_ViewBinding implements Unbinder {
  private CallSettingActivity target;

  private View leftView;
  private View rlChooseMachineView;

  @UiThread
  public CallSettingActivity_ViewBinding(CallSettingActivity target) {
    // The window's decor view is used as the search root, so this constructor must run after
    // setContentView, as onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallSettingActivity_ViewBinding(final CallSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming the field and method, if the layout lacks
    // this id, so removing any of these ids from the layout makes creation fail.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    // The view is kept so unbind can remove its click listener.
    leftView = view;
    // The debouncing listener ignores repeated clicks that arrive too close together, and
    // onViewClicked applies AntiShakeUtil on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks that the found view has the expected class before
    // assigning it.
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mTbNoNotice = Utils.findRequiredViewAsType(source, R.id.tb_no_notice, "field 'mTbNoNotice'", SwitchCompat.class);
    target.mTvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'mTvNumbers'", TextView.class);
    target.mTvSilenceType = Utils.findRequiredViewAsType(source, R.id.tv_silence_type, "field 'mTvSilenceType'", TextView.class);
    target.mTvSilenceTypeNotice = Utils.findRequiredViewAsType(source, R.id.tv_silence_type_notice, "field 'mTvSilenceTypeNotice'", TextView.class);
    target.mTbSilence = Utils.findRequiredViewAsType(source, R.id.tb_silence, "field 'mTbSilence'", SwitchCompat.class);
    target.mTvVibrate = Utils.findRequiredViewAsType(source, R.id.tv_vibrate, "field 'mTvVibrate'", TextView.class);
    target.mTbVibrate = Utils.findRequiredViewAsType(source, R.id.tb_vibrate, "field 'mTbVibrate'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_machine, "field 'mRlChooseMachine' and method 'onViewClicked'");
    target.mRlChooseMachine = Utils.castView(view, R.id.rl_choose_machine, "field 'mRlChooseMachine'", RelativeLayout.class);
    rlChooseMachineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlSilence = Utils.findRequiredViewAsType(source, R.id.rl_silence_type, "field 'mRlSilence'", RelativeLayout.class);
    target.mRlVibrate = Utils.findRequiredViewAsType(source, R.id.rl_vibrate, "field 'mRlVibrate'", RelativeLayout.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDividerSilence = Utils.findRequiredView(source, R.id.divider_silence, "field 'mDividerSilence'");
    target.mDividerVibrate = Utils.findRequiredView(source, R.id.divider_vibrate, "field 'mDividerVibrate'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CallSettingActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mTbNoNotice = null;
    target.mTvNumbers = null;
    target.mTvSilenceType = null;
    target.mTvSilenceTypeNotice = null;
    target.mTbSilence = null;
    target.mTvVibrate = null;
    target.mTbVibrate = null;
    target.mRlChooseMachine = null;
    target.mRlSilence = null;
    target.mRlVibrate = null;
    target.mDivider = null;
    target.mDividerSilence = null;
    target.mDividerVibrate = null;

    // Clearing the listeners stops the views from holding a reference to the activity.
    leftView.setOnClickListener(null);
    leftView = null;
    rlChooseMachineView.setOnClickListener(null);
    rlChooseMachineView = null;
  }
}
