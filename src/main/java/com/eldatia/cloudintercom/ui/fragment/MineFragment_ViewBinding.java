/*
 * Wires MineFragment's views from an inflated layout. The constructor finds each of the 21
 * required ids, casts it into the matching field, and sends debounced clicks from ten of them to
 * the one onViewClicked, which must tell them apart by the view it receives. unbind reverses this,
 * nulling all 21 fields and clearing the ten listeners. Each clickable view is also kept in a
 * private field here, so its listener can be removed after the fragment's own field is gone.
 */
package com.eldatia.cloudintercom.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.rd.PageIndicatorView;
import com.eldatia.cloudintercom.R;
import com.eldatia.cloudintercom.ui.widget.NestedViewPager;

/**
 * Binds the layout views to MineFragment's fields and sends clicks to onViewClicked, and clears
 * them again on unbind.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a second call.
   */
  private MineFragment target;

  /**
   * The ten view fields below hold only the clickable views. Each is set where its listener is
   * attached and cleared where that listener is detached.
   */
  private View viewRlRight;

  private View viewTvLeft;

  private View viewIvUserAvatar;

  private View viewRlApplyAccess;

  private View viewRlCommonSetting;

  private View viewRlCallSetting;

  private View viewRlSecureSetting;

  private View viewRlHelp;

  private View viewRlFeedback;

  private View viewRlOpenLockRecord;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup. The plain fields skip it and use findRequiredViewAsType,
    // which finds and casts in one step.
    View view;
    target.mTvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvMiddle'", TextView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'mMultiStateView'", MultiStateView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    // Clickable views take two steps, find then cast, so the uncast view can be stored for unbind.
    // A missing id or a wrong view type throws with the quoted text.
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'mRlRight' and method 'onViewClicked'");
    target.mRlRight = Utils.castView(view, R.id.rl_right, "field 'mRlRight'", RelativeLayout.class);
    viewRlRight = view;
    // Every listener here calls the same onViewClicked with the tapped view. The debounce drops a
    // tap that comes too soon after another, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'mTvLeft' and method 'onViewClicked'");
    target.mTvLeft = Utils.castView(view, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    viewTvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar' and method 'onViewClicked'");
    target.mIvUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    viewIvUserAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Name and phone are display-only text fields with no listener.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'mImageView2'", ImageView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'mTextView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_apply_access, "field 'mRlApplyAccess' and method 'onViewClicked'");
    target.mRlApplyAccess = Utils.castView(view, R.id.rl_apply_access, "field 'mRlApplyAccess'", RelativeLayout.class);
    viewRlApplyAccess = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextView3 = Utils.findRequiredViewAsType(source, R.id.textView3, "field 'mTextView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_common_setting, "field 'mRlCommonSetting' and method 'onViewClicked'");
    target.mRlCommonSetting = Utils.castView(view, R.id.rl_common_setting, "field 'mRlCommonSetting'", RelativeLayout.class);
    viewRlCommonSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_call_setting, "field 'mRlCallSetting' and method 'onViewClicked'");
    target.mRlCallSetting = Utils.castView(view, R.id.rl_call_setting, "field 'mRlCallSetting'", RelativeLayout.class);
    viewRlCallSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_secure_setting, "field 'mRlSecureSetting' and method 'onViewClicked'");
    target.mRlSecureSetting = Utils.castView(view, R.id.rl_secure_setting, "field 'mRlSecureSetting'", RelativeLayout.class);
    viewRlSecureSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "field 'mRlHelp' and method 'onViewClicked'");
    target.mRlHelp = Utils.castView(view, R.id.rl_help, "field 'mRlHelp'", RelativeLayout.class);
    viewRlHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'mRlFeedback' and method 'onViewClicked'");
    target.mRlFeedback = Utils.castView(view, R.id.rl_feedback, "field 'mRlFeedback'", RelativeLayout.class);
    viewRlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mVpMine is the NestedViewPager, which measures itself to its tallest page, and mIndicator is
    // the page indicator bound next to it.
    target.mVpMine = Utils.findRequiredViewAsType(source, R.id.vp_mine, "field 'mVpMine'", NestedViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", PageIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.rl_open_lock_record, "field 'mRlOpenLockRecord' and method 'onViewClicked'");
    target.mRlOpenLockRecord = Utils.castView(view, R.id.rl_open_lock_record, "field 'mRlOpenLockRecord'", RelativeLayout.class);
    viewRlOpenLockRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRedPoint is bound last. Lookup order has no effect, since each id is found independently in
    // source.
    target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'mRedPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Reads target into a local first, so the null check and the clearing below act on one value
    // even though the field is nulled straight after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 21 bound fields, so the fragment keeps no reference to the views of the layout it
    // was bound to.
    target.mTvMiddle = null;
    target.mMultiStateView = null;
    target.mSwipeRefresh = null;
    target.mRlRight = null;
    target.mTvLeft = null;
    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mImageView2 = null;
    target.mTextView2 = null;
    target.mRlApplyAccess = null;
    target.mTextView3 = null;
    target.mRlCommonSetting = null;
    target.mRlCallSetting = null;
    target.mRlSecureSetting = null;
    target.mRlHelp = null;
    target.mRlFeedback = null;
    target.mVpMine = null;
    target.mIndicator = null;
    target.mRlOpenLockRecord = null;
    target.mRedPoint = null;

    // Listeners are cleared through the stored views because the fragment's fields for them were
    // just nulled. Left in place, each listener would keep a reference to the fragment through the
    // captured target.
    viewRlRight.setOnClickListener(null);
    viewRlRight = null;
    viewTvLeft.setOnClickListener(null);
    viewTvLeft = null;
    viewIvUserAvatar.setOnClickListener(null);
    viewIvUserAvatar = null;
    viewRlApplyAccess.setOnClickListener(null);
    viewRlApplyAccess = null;
    viewRlCommonSetting.setOnClickListener(null);
    viewRlCommonSetting = null;
    viewRlCallSetting.setOnClickListener(null);
    viewRlCallSetting = null;
    viewRlSecureSetting.setOnClickListener(null);
    viewRlSecureSetting = null;
    viewRlHelp.setOnClickListener(null);
    viewRlHelp = null;
    viewRlFeedback.setOnClickListener(null);
    viewRlFeedback = null;
    // After this the binding is empty, and any further unbind throws at the target check.
    viewRlOpenLockRecord.setOnClickListener(null);
    viewRlOpenLockRecord = null;
  }
}
