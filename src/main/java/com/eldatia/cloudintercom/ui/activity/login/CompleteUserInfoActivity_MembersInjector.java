/*
 * Injects a CompleteUserInfoActivity's presenter and SPUtils. The two providers are kept from
 * construction, and each injectMembers call asks both for a value. It then sets the presenter and
 * then SPUtils through BaseActivity_MembersInjector's static methods.
 */
package com.eldatia.cloudintercom.ui.activity.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.login.CompleteUserInfoPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteUserInfoActivity_MembersInjector implements MembersInjector<CompleteUserInfoActivity> {
  private final Provider<CompleteUserInfoPresenter> mPresenterProvider;

  private final Provider<SPUtils> mSPUtilsProvider;

  public CompleteUserInfoActivity_MembersInjector(Provider<CompleteUserInfoPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {  
    this.mPresenterProvider = mPresenterProvider;
    this.mSPUtilsProvider = mSPUtilsProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<CompleteUserInfoActivity> create(Provider<CompleteUserInfoPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {  
      return new CompleteUserInfoActivity_MembersInjector(mPresenterProvider, mSPUtilsProvider);
  }

  @Override
  public void injectMembers(CompleteUserInfoActivity instance) {  
    // get() runs on every injection, so each activity receives whatever the provider supplies at
    // that moment.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
  }
}
