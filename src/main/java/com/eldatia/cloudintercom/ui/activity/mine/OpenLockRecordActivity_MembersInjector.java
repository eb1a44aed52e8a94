/*
 * Dagger members injector for OpenLockRecordActivity. It stores providers for its presenter and
 * for SPUtils. On injectMembers it takes one value from each and passes it through the
 * BaseActivity injector's static setters. The presenter is set before SPUtils.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.mine.OpenLockRecordPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenLockRecordActivity_MembersInjector
    implements MembersInjector<OpenLockRecordActivity> {
  private final Provider<OpenLockRecordPresenter> mPresenterProvider;

  private final Provider<SPUtils> mSPUtilsProvider;

  public OpenLockRecordActivity_MembersInjector(
      Provider<OpenLockRecordPresenter> mPresenterProvider,
      Provider<SPUtils> mSPUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mSPUtilsProvider = mSPUtilsProvider;
  }

  /**
   * This static factory does nothing beyond calling the constructor with the same two providers.
   */
  public static MembersInjector<OpenLockRecordActivity> create(
      Provider<OpenLockRecordPresenter> mPresenterProvider,
      Provider<SPUtils> mSPUtilsProvider) {
    return new OpenLockRecordActivity_MembersInjector(mPresenterProvider, mSPUtilsProvider);
  }

  @Override
  public void injectMembers(OpenLockRecordActivity instance) {
    // Every injection asks both providers again. The scope of each provider decides whether the
    // instance is shared between activities.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
  }
}
