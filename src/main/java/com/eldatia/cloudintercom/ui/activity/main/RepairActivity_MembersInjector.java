/*
 * Dagger members injector for RepairActivity: create stores a presenter provider and an SPUtils
 * provider, and injectMembers takes one instance from each and assigns it through
 * BaseActivity_MembersInjector.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.main.RepairPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairActivity_MembersInjector implements MembersInjector<RepairActivity> {
  private final Provider<RepairPresenter> mPresenterProvider;

  private final Provider<SPUtils> mSPUtilsProvider;

  public RepairActivity_MembersInjector(
      Provider<RepairPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mSPUtilsProvider = mSPUtilsProvider;
  }

  public static MembersInjector<RepairActivity> create(
      Provider<RepairPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
    return new RepairActivity_MembersInjector(mPresenterProvider, mSPUtilsProvider);
  }

  /**
   * get is called on each provider at injection time, so whether instances are shared follows the
   * providers' own scoping.
   */
  @Override
  public void injectMembers(RepairActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
  }
}
