/*
 * Sets a LoginActivity's presenter and SPUtils fields. On each injectMembers call it reads both
 * stored providers and writes the values, presenter first, through BaseActivity_MembersInjector's
 * static setters.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.login.LoginPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  private final Provider<SPUtils> mSPUtilsProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {  
    this.mPresenterProvider = mPresenterProvider;
    this.mSPUtilsProvider = mSPUtilsProvider;
  }

  /**
   * Static factory; returns a new injector holding the two providers.
   */
  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {  
      return new LoginActivity_MembersInjector(mPresenterProvider, mSPUtilsProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {  
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
  }
}
