/*
 * Dagger members injector for ManageMemberActivity. It keeps a provider for the presenter and one
 * for SPUtils. On injectMembers it takes one value from each provider and hands them, presenter
 * first, to the BaseActivity injector's static setters, which fill the fields the activity
 * inherits.
 */
package com.eldatia.cloudintercom.ui.activity.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.mvp.presenter.mine.ManageMemberPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageMemberActivity_MembersInjector
    implements MembersInjector<ManageMemberActivity> {
  private final Provider<ManageMemberPresenter> mPresenterProvider;

  private final Provider<SPUtils> mSPUtilsProvider;

  public ManageMemberActivity_MembersInjector(Provider<ManageMemberPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mSPUtilsProvider = mSPUtilsProvider;
  }

  /**
   * This static factory only calls the constructor.
   */
  public static MembersInjector<ManageMemberActivity> create(Provider<ManageMemberPresenter> mPresenterProvider, Provider<SPUtils> mSPUtilsProvider) {
    return new ManageMemberActivity_MembersInjector(mPresenterProvider, mSPUtilsProvider);
  }

  @Override
  public void injectMembers(ManageMemberActivity instance) {
    // Both values are fetched from the providers on every call. Whether that yields a new or a
    // shared object is decided by each provider's scope.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
  }
}
