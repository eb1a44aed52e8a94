/*
 * Connects ChangePwdActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and routes clicks on iv_eye, bt_ok and left to the
 * activity's single onClick(View), which gets the clicked view to tell them apart. unbind reverses
 * this and may run only once. The private view fields exist so unbind can still reach the clicked
 * views after it has cleared the activity's own fields.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

/**
 * Binds the layout views to ChangePwdActivity's fields and sends clicks to onClick, and clears
 * them again on unbind.
 */
public class ChangePwdActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private ChangePwdActivity target;

  private View viewIvEye;

  private View viewBtOk;

  private View viewLeft;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    // Searches the window's decor view, so setContentView must already have run or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'mTvTitle'", TextView.class);
    target.mEtOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    // One lookup serves both the field and the click listener. The description string is what the
    // error names if iv_eye is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onClick'");
    target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    viewIvEye = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on iv_eye reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'mBtOk' and method 'onClick'");
    target.mBtOk = Utils.castView(view, R.id.bt_ok, "field 'mBtOk'", Button.class);
    viewBtOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // left is bound only for its click, so it gets no activity field and is reachable only through
    // viewLeft.
    view = Utils.findRequiredView(source, R.id.left, "method 'onClick'");
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtOldPwd = null;
    target.mEtNewPwd = null;
    target.mIvEye = null;
    target.mBtOk = null;

    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewBtOk.setOnClickListener(null);
    viewBtOk = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
  }
}
