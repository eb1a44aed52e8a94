/*
 * Injects an OpenEntranceRecordActivity with a presenter and an SPUtils, taking each from its
 * provider and storing it through the static setters of BaseActivity_MembersInjector. The create
 * factory takes the same two providers as the constructor.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.main.OpenEntranceRecordPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenEntranceRecordActivity_MembersInjector implements MembersInjector<OpenEntranceRecordActivity> {
  private final Provider<OpenEntranceRecordPresenter> mPresenterProvider;

  private final Provider<SPUtils> mSPUtilsProvider;

  public OpenEntranceRecordActivity_MembersInjector(
      Provider<OpenEntranceRecordPresenter> mPresenterProvider,
      Provider<SPUtils> mSPUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mSPUtilsProvider = mSPUtilsProvider;
  }

  public static MembersInjector<OpenEntranceRecordActivity> create(
      Provider<OpenEntranceRecordPresenter> mPresenterProvider,
      Provider<SPUtils> mSPUtilsProvider) {
    return new OpenEntranceRecordActivity_MembersInjector(mPresenterProvider, mSPUtilsProvider);
  }

  @Override
  public void injectMembers(OpenEntranceRecordActivity instance) {
    // get() is called on each provider for every injectMembers call, with the presenter set before
    // SPUtils.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
  }
}
