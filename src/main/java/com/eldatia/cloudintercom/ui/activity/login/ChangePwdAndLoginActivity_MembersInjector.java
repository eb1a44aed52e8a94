/*
 * Fills the presenter and SPUtils fields of a ChangePwdAndLoginActivity. injectMembers takes one
 * value from each stored provider and passes it to BaseActivity_MembersInjector's static setters,
 * presenter first and SPUtils second. The providers are read again on each call, so whether an
 * activity gets a fresh presenter depends on how that provider was bound.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.login.ChangePwdAndLoginPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePwdAndLoginActivity_MembersInjector implements MembersInjector<ChangePwdAndLoginActivity> {
  private final Provider<ChangePwdAndLoginPresenter> mPresenterProvider;

  private final Provider<SPUtils> mSPUtilsProvider;

  public ChangePwdAndLoginActivity_MembersInjector(Provider<ChangePwdAndLoginPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {  
    this.mPresenterProvider = mPresenterProvider;
    this.mSPUtilsProvider = mSPUtilsProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ChangePwdAndLoginActivity> create(Provider<ChangePwdAndLoginPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {  
      return new ChangePwdAndLoginActivity_MembersInjector(mPresenterProvider, mSPUtilsProvider);
  }

  @Override
  public void injectMembers(ChangePwdAndLoginActivity instance) {  
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
  }
}
