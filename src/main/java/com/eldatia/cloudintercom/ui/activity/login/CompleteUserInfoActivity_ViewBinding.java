/*
 * Wires CompleteUserInfoActivity to its layout: each view is found by id under a source view,
 * checked against its field type and assigned into the activity. The back, clear, send-code, eye
 * and login views also get a debounced listener that forwards the clicked view to onClick. unbind
 * reverses this, nulling the activity's ten view fields and then removing the five listeners
 * through the references held here; it may run only once.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.cloudintercom.R;

public class CompleteUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CompleteUserInfoActivity target;

  /**
   * These five references outlive the nulling of the activity's fields, so unbind can still reach
   * the clickable views.
   */
  private View mLlGoBackView;

  private View mIvDeleteView;

  private View mTvSendCodeView;

  private View mIvEyeView;

  private View mTvLoginView;

  @UiThread
  public CompleteUserInfoActivity_ViewBinding(CompleteUserInfoActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteUserInfoActivity_ViewBinding(final CompleteUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ll_go_back is absent and castView throws if it is not a
    // LinearLayout; the quoted text names the field in the error.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "field 'mLlGoBack' and method 'onClick'");
    target.mLlGoBack = Utils.castView(view, R.id.ll_go_back, "field 'mLlGoBack'", LinearLayout.class);
    mLlGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick switches on the view id and also drops clicks that AntiShakeUtil
        // flags, on top of this debouncing.
        target.onClick(p0);
      }
    });
    // Avatar, name, phone, code and password views carry no click handling.
    target.mIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'onClick'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    mIvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'onClick'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    mTvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mEtPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_eye, "field 'mIvEye' and method 'onClick'");
    target.mIvEye = Utils.castView(view, R.id.iv_eye, "field 'mIvEye'", ImageView.class);
    mIvEyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    mTvLoginView = view;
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
    CompleteUserInfoActivity target = this.target;
    // A second call stops here instead of calling setOnClickListener on references nulled the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlGoBack = null;
    target.mIvUserAvatar = null;
    target.mTvUserName = null;
    target.mEtPhone = null;
    target.mIvDelete = null;
    target.mEtCode = null;
    target.mTvSendCode = null;
    target.mEtPwd = null;
    target.mIvEye = null;
    target.mTvLogin = null;

    // Detaching the listeners releases their hold on the activity.
    mLlGoBackView.setOnClickListener(null);
    mLlGoBackView = null;
    mIvDeleteView.setOnClickListener(null);
    mIvDeleteView = null;
    mTvSendCodeView.setOnClickListener(null);
    mTvSendCodeView = null;
    mIvEyeView.setOnClickListener(null);
    mIvEyeView = null;
    mTvLoginView.setOnClickListener(null);
    mTvLoginView = null;
  }
}
