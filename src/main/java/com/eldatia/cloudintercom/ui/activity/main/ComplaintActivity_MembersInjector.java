/*
 * Sets the dependencies of ComplaintActivity: it keeps providers for the presenter and SPUtils,
 * and injectMembers assigns both fields through the BaseActivity injector helpers.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.main.ComplaintPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComplaintActivity_MembersInjector implements MembersInjector<ComplaintActivity> {
  private final Provider<ComplaintPresenter> mPresenterProvider;

  private final Provider<SPUtils> mSPUtilsProvider;

  public ComplaintActivity_MembersInjector(
      Provider<ComplaintPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mSPUtilsProvider = mSPUtilsProvider;
  }

  /**
   * Factory used by the component in place of the constructor.
   */
  public static MembersInjector<ComplaintActivity> create(
      Provider<ComplaintPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
    return new ComplaintActivity_MembersInjector(mPresenterProvider, mSPUtilsProvider);
  }

  @Override
  public void injectMembers(ComplaintActivity instance) {
    // Each injection calls get() on both providers, so provider scoping decides whether instances
    // are shared. The presenter is assigned before SPUtils.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
  }
}
