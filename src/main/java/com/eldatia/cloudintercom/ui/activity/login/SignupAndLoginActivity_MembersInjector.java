/*
 * Fills a SignupAndLoginActivity's injected base-class fields. The constructor keeps a presenter
 * provider and an SPUtils provider, and create only wraps that constructor. injectMembers takes
 * one value from each provider and hands it to BaseActivity_MembersInjector, which sets the
 * matching field.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.login.SignupAndLoginPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignupAndLoginActivity_MembersInjector
    implements MembersInjector<SignupAndLoginActivity> {
  private final Provider<SignupAndLoginPresenter> mPresenterProvider;

  private final Provider<SPUtils> mSPUtilsProvider;

  public SignupAndLoginActivity_MembersInjector(
      Provider<SignupAndLoginPresenter> mPresenterProvider,
      Provider<SPUtils> mSPUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mSPUtilsProvider = mSPUtilsProvider;
  }

  public static MembersInjector<SignupAndLoginActivity> create(
      Provider<SignupAndLoginPresenter> mPresenterProvider,
      Provider<SPUtils> mSPUtilsProvider) {
    return new SignupAndLoginActivity_MembersInjector(mPresenterProvider, mSPUtilsProvider);
  }

  @Override
  public void injectMembers(SignupAndLoginActivity instance) {
    // get() is called on each injection, so whether instances are shared depends on the providers
    // passed in.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
  }
}
