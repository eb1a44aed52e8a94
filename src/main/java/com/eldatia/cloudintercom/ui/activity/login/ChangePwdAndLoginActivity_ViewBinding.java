/*
 * Looks up each view of the change-password-and-login layout by id under a source view and stores
 * it in the matching activity field, which must be non-private for these direct assignments. Five
 * clickable views, from the eye icon to the login button, get a debounced listener that hands the
 * clicked view to the activity's single onClick. Those five are also kept in this object's own
 * fields, because unbind nulls the activity's fields first and still needs them to remove the
 * listeners. A binding can be unbound once only.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

/**
 * Binds the layout views to ChangePwdAndLoginActivity's fields and sends clicks to onClick, and
 * clears them again on unbind.
 */
public class ChangePwdAndLoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null here marks the binding as already released.
   */
  private ChangePwdAndLoginActivity target;

  private View viewIvEye;

  private View viewLlGoBack;

  private View viewTvSendCode;

  private View viewIvDelete;

  private View viewTvLogin;

  @UiThread
  public ChangePwdAndLoginActivity_ViewBinding(ChangePwdAndLoginActivity target) {
    // Searches the whole window through its decor view, so the activity's layout must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdAndLoginActivity_ViewBinding(final ChangePwdAndLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field in its message, if the layout lacks rootView or that view is not a
    // CoordinatorLayout.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onClick'");
    target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    viewIvEye = view;
    // The debouncer lets one click through per burst, so a fast double tap reaches onClick once;
    // the activity tells the five views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'mLlGoBack' and method 'onClick'");
    target.mLlGoBack = Utils.castView(view, R.id.ll_go_back, "field 'mLlGoBack'", LinearLayout.class);
    viewLlGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    viewTvSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Phone and code here, and password and logo below, are bound without listeners.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    viewIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdAndLoginActivity target = this.target;
    // Calling unbind twice fails here rather than reaching the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mIvEye = null;
    target.mLlGoBack = null;
    target.mTvSendCode = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mIvDelete = null;
    target.mEtPwd = null;
    target.mTvLogin = null;
    target.mIvLogo = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewLlGoBack.setOnClickListener(null);
    viewLlGoBack = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
