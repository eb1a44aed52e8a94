/*
 * Binder for the edit screen. The constructor finds each required view under the given root, casts
 * it to the field's type and assigns it on the activity. For the five clickable views it also
 * installs a debouncing listener that forwards to onViewClicked. It keeps those five views and the
 * target so unbind can clear every field and detach each listener.
 */
package com.eldatia.cloudintercom.ui.activity.smartlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class LockMemberManageModifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees null and throws.
   */
  private LockMemberManageModifyActivity target;

  /**
   * Clickable views are kept here because unbind must remove their listeners after the activity's
   * fields are cleared.
   */
  private View leftView;
  private View startTimeView;
  private View endTimeView;
  private View okView;
  private View rightView;

  @UiThread
  public LockMemberManageModifyActivity_ViewBinding(LockMemberManageModifyActivity target) {
    // Binds against the window's decor view, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LockMemberManageModifyActivity_ViewBinding(final LockMemberManageModifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in the message, if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.left, "field 'mLeft' and method 'onViewClicked'");
    target.mLeft = Utils.castView(view, R.id.left, "field 'mLeft'", RelativeLayout.class);
    leftView = view;
    // ButterKnife's debouncing listener wraps each click before it reaches onViewClicked, which
    // applies its own AntiShakeUtil check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mRlChooseDate = Utils.findRequiredViewAsType(source, R.id.rl_choose_date, "field 'mRlChooseDate'", RelativeLayout.class);
    target.mRgUserType = Utils.findRequiredViewAsType(source, R.id.rg_user_type, "field 'mRgUserType'", RadioGroup.class);
    target.mRgChooseDate = Utils.findRequiredViewAsType(source, R.id.rg_choose_date, "field 'mRgChooseDate'", RadioGroup.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_start_time, "field 'mRlStartTime' and method 'onViewClicked'");
    target.mRlStartTime = Utils.castView(view, R.id.rl_start_time, "field 'mRlStartTime'", RelativeLayout.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mArrowRight2 = Utils.findRequiredViewAsType(source, R.id.arrow_right_2, "field 'mArrowRight2'", ImageView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_end_time, "field 'mRlEndTime' and method 'onViewClicked'");
    target.mRlEndTime = Utils.castView(view, R.id.rl_end_time, "field 'mRlEndTime'", RelativeLayout.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'mBtOk' and method 'onViewClicked'");
    target.mBtOk = Utils.castView(view, R.id.bt_ok, "field 'mBtOk'", Button.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, matching the View type of mDivider.
    target.mDivider = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider'");
    target.mLlChooseDate = Utils.findRequiredViewAsType(source, R.id.ll_choose_date, "field 'mLlChooseDate'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockMemberManageModifyActivity target = this.target;
    // Guards against double unbinding; target is cleared before the fields so a failure midway
    // cannot be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mTvMiddle = null;
    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mRlChooseDate = null;
    target.mRgUserType = null;
    target.mRgChooseDate = null;
    target.mTvStartTime = null;
    target.mRlStartTime = null;
    target.mArrowRight2 = null;
    target.mTvEndTime = null;
    target.mRlEndTime = null;
    target.mBtOk = null;
    target.mTvRight = null;
    target.mDivider = null;
    target.mLlChooseDate = null;

    // Listeners are removed so the retained views no longer call back into the activity after
    // unbinding.
    leftView.setOnClickListener(null);
    leftView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    okView.setOnClickListener(null);
    okView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
