/*
 * Dagger members injector for RepairPriceActivity: create wraps a presenter provider and an
 * SPUtils provider, and injectMembers draws one instance from each and sets it through
 * BaseActivity_MembersInjector.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.main.RepairPricePresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepairPriceActivity_MembersInjector implements MembersInjector<RepairPriceActivity> {
  private final Provider<RepairPricePresenter> mPresenterProvider;

  private final Provider<SPUtils> mSPUtilsProvider;

  public RepairPriceActivity_MembersInjector(
      Provider<RepairPricePresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mSPUtilsProvider = mSPUtilsProvider;
  }

  public static MembersInjector<RepairPriceActivity> create(
      Provider<RepairPricePresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
    return new RepairPriceActivity_MembersInjector(mPresenterProvider, mSPUtilsProvider);
  }

  /**
   * Each injection calls get on both providers, so whether the activity receives a shared or a new
   * instance depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(RepairPriceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
  }
}
