/*
 * Fills a SplashActivity's injected base-class fields. The constructor stores a presenter provider
 * and an SPUtils provider, and create simply calls that constructor. injectMembers takes one value
 * from each and passes it to BaseActivity_MembersInjector, presenter first, then SPUtils.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.login.SplashPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> mPresenterProvider;

  private final Provider<SPUtils> mSPUtilsProvider;

  public SplashActivity_MembersInjector(
      Provider<SplashPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mSPUtilsProvider = mSPUtilsProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
    return new SplashActivity_MembersInjector(mPresenterProvider, mSPUtilsProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A fresh get() runs per injection; sharing depends on how the providers are scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
  }
}
