/*
 * Injects a SystemMsgActivity's inherited presenter and SPUtils fields by delegating to the
 * base-activity injector. It takes a value from each provider on every injection.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.main.SystemMsgPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMsgActivity_MembersInjector implements MembersInjector<SystemMsgActivity> {
  private final Provider<SystemMsgPresenter> mPresenterProvider;

  private final Provider<SPUtils> mSPUtilsProvider;

  public SystemMsgActivity_MembersInjector(Provider<SystemMsgPresenter> mPresenterProvider,
      Provider<SPUtils> mSPUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mSPUtilsProvider = mSPUtilsProvider;
  }

  public static MembersInjector<SystemMsgActivity> create(
      Provider<SystemMsgPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
    return new SystemMsgActivity_MembersInjector(mPresenterProvider, mSPUtilsProvider);
  }

  @Override
  public void injectMembers(SystemMsgActivity instance) {
    // The presenter goes in first, then SPUtils. Both come from Provider.get, so their scope
    // decides whether instances are shared.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
  }
}
