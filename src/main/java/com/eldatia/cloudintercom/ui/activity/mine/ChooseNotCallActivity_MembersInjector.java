/*
 * Supplies ChooseNotCallActivity's injected dependencies. It holds providers for the presenter and
 * for SPUtils, and on injectMembers it writes one instance of each into the fields declared on
 * BaseActivity through BaseActivity_MembersInjector.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.mine.ChooseNotCallPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseNotCallActivity_MembersInjector
    implements MembersInjector<ChooseNotCallActivity> {
  private final Provider<ChooseNotCallPresenter> mPresenterProvider;

  private final Provider<SPUtils> mSPUtilsProvider;

  public ChooseNotCallActivity_MembersInjector(
      Provider<ChooseNotCallPresenter> mPresenterProvider,
      Provider<SPUtils> mSPUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mSPUtilsProvider = mSPUtilsProvider;
  }

  public static MembersInjector<ChooseNotCallActivity> create(
      Provider<ChooseNotCallPresenter> mPresenterProvider,
      Provider<SPUtils> mSPUtilsProvider) {
    return new ChooseNotCallActivity_MembersInjector(mPresenterProvider, mSPUtilsProvider);
  }

  @Override
  public void injectMembers(ChooseNotCallActivity instance) {
    // Each call asks the providers again, so whether the same presenter instance is reused depends
    // on how the component scopes it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
  }
}
