/*
 * Fills SignupAndLoginActivity's eleven view fields from the sign-up layout, each looked up by id
 * under a source view with a type check that throws on a missing or mismatched view. Back, clear,
 * send-code, eye, rule and login views get debounced listeners that forward the clicked view to
 * onClick, while the root, the phone, code and password inputs and the accept checkbox are bound
 * without one. The six clickable views are stored here too, so unbind can remove their listeners
 * after the activity's fields are cleared; unbind works once.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatCheckBox;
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
 * Binds the layout views to SignupAndLoginActivity's fields and sends clicks to onClick, and
 * clears them again on unbind.
 */
public class SignupAndLoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value signals that the bindings were already
   * cleared.
   */
  private SignupAndLoginActivity target;

  /**
   * Kept so listeners can be detached even after the target's view fields are nulled.
   */
  private View viewLlGoBack;

  private View viewIvDelete;

  private View viewTvSendCode;

  private View viewIvEye;

  private View viewTvRule;

  private View viewTvLogin;

  @UiThread
  public SignupAndLoginActivity_ViewBinding(SignupAndLoginActivity target) {
    // Uses the activity's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignupAndLoginActivity_ViewBinding(final SignupAndLoginActivity target, View source) {
    this.target = target;

    View view;
    // mRootView is bound as a CoordinatorLayout; a root of another type in the layout makes this
    // throw.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'mRootView'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'mLlGoBack' and method 'onClick'");
    target.mLlGoBack = Utils.castView(view, R.id.ll_go_back, "field 'mLlGoBack'", LinearLayout.class);
    viewLlGoBack = view;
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
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    viewTvSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onClick'");
    target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    viewIvEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The accept checkbox is found as an AppCompatCheckBox and gets no listener here, so its
    // checked state changes through the widget alone.
    target.mCbAccept = Utils.findRequiredViewAsType(source, R.id.cb_accept, "field 'mCbAccept'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onClick'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    viewTvRule = view;
    // The rule text forwards to the same onClick as the other five clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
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
    SignupAndLoginActivity target = this.target;
    // A second unbind stops here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mLlGoBack = null;
    target.mEtPhone = null;
    target.mIvDelete = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mEtPwd = null;
    target.mIvEye = null;
    target.mCbAccept = null;
    target.mTvRule = null;
    target.mTvLogin = null;

    // Each stored view loses its listener and is then released.
    viewLlGoBack.setOnClickListener(null);
    viewLlGoBack = null;
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewTvSendCode.setOnClickListener(null);
    viewTvSendCode = null;
    viewIvEye.setOnClickListener(null);
    viewIvEye = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
  }
}
