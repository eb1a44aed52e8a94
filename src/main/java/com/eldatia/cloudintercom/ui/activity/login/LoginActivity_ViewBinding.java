/*
 * Connects LoginActivity's ten view fields to the login layout, looking each id up under a source
 * view and failing at once if a required view is missing or of the wrong type. Six views, sign-up,
 * eye, forgot-password, clear, login and WeChat login, receive debounced listeners that all call
 * the activity's one onClick. Those six are also held here so unbind, after nulling the activity's
 * fields, can still detach them; once unbound, the object cannot be unbound again.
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
 * Binds the layout views to LoginActivity's fields and sends clicks to onClick, and clears them
 * again on unbind.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind nulls it first and treats an already-null value as a repeat
   * call.
   */
  private LoginActivity target;

  /**
   * These names follow the ids, e.g. viewTvSignup for tv_signup, while the activity's field is
   * mTvSignUp.
   */
  private View viewTvSignup;

  private View viewIvEye;

  private View viewTvForgetPwd;

  private View viewIvDelete;

  private View viewTvLogin;

  private View viewLlWechatLogin;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the activity's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", CoordinatorLayout.class);
    // The description string, including the method name, appears in the exception thrown when
    // tv_signup is missing.
    view = Utils.findRequiredView(source, R.id.tv_signup, "field 'mTvSignUp' and method 'onClick'");
    target.mTvSignUp = Utils.castView(view, R.id.tv_signup, "field 'mTvSignUp'", TextView.class);
    viewTvSignup = view;
    // Every listener passes the clicked view on, so onClick must branch on its id to tell the six
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onClick'");
    target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    viewIvEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onClick'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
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
    // The logo is bound as a plain ImageView with no listener, as are the phone and password
    // fields.
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'mLlWeChatLogin' and method 'onClick'");
    target.mLlWeChatLogin = Utils.castView(view, R.id.ll_wechat_login, "field 'mLlWeChatLogin'", LinearLayout.class);
    viewLlWechatLogin = view;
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
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on null
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTvSignUp = null;
    target.mIvEye = null;
    target.mTvForgetPwd = null;
    target.mEtPhone = null;
    target.mIvDelete = null;
    target.mEtPwd = null;
    target.mTvLogin = null;
    target.mIvLogo = null;
    target.mLlWeChatLogin = null;

    // Detaches the six listeners through the stored views, because the activity's fields were
    // nulled above.
    viewTvSignup.setOnClickListener(null);
    viewTvSignup = null;
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewLlWechatLogin.setOnClickListener(null);
    viewLlWechatLogin = null;
  }
}
