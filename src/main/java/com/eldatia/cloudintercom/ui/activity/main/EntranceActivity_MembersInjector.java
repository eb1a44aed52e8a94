/*
 * Fills the presenter and SPUtils fields that BaseActivity declares, going through BaseActivity's
 * own injector helpers because the fields live in the base class. Each injectMembers call asks
 * both providers with get(), so whether a fresh or shared instance arrives depends on how the
 * providers are scoped.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.main.EntrancePresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntranceActivity_MembersInjector implements MembersInjector<EntranceActivity> {
  private final Provider<EntrancePresenter> mPresenterProvider;

  private final Provider<SPUtils> mSPUtilsProvider;

  public EntranceActivity_MembersInjector(
      Provider<EntrancePresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mSPUtilsProvider = mSPUtilsProvider;
  }

  public static MembersInjector<EntranceActivity> create(
      Provider<EntrancePresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
    return new EntranceActivity_MembersInjector(mPresenterProvider, mSPUtilsProvider);
  }

  @Override
  public void injectMembers(EntranceActivity instance) {
    // The presenter is set before SPUtils; both are taken from their providers at injection time,
    // not at construction.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
  }
}
