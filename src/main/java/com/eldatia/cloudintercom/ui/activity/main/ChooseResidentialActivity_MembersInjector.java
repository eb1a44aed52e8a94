/*
 * Sets the activity's injected fields from three providers each time injectMembers runs. The
 * presenter and SPUtils go through the base activity's injector, while the cache is assigned to
 * this activity's own field.
 */
package com.eldatia.cloudintercom.ui.activity.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.presenter.main.ChooseResidentialPresenter;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseResidentialActivity_MembersInjector implements MembersInjector<ChooseResidentialActivity> {
  private final Provider<ChooseResidentialPresenter> mPresenterProvider;

  private final Provider<SPUtils> mSPUtilsProvider;

  private final Provider<ACache> mACacheProvider;

  public ChooseResidentialActivity_MembersInjector(
      Provider<ChooseResidentialPresenter> mPresenterProvider,
      Provider<SPUtils> mSPUtilsProvider,
      Provider<ACache> mACacheProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mSPUtilsProvider = mSPUtilsProvider;
    this.mACacheProvider = mACacheProvider;
  }

  /**
   * Static factory that takes the same three providers as the constructor and stores them
   * unchanged.
   */
  public static MembersInjector<ChooseResidentialActivity> create(
      Provider<ChooseResidentialPresenter> mPresenterProvider,
      Provider<SPUtils> mSPUtilsProvider,
      Provider<ACache> mACacheProvider) {
    return new ChooseResidentialActivity_MembersInjector(mPresenterProvider, mSPUtilsProvider, mACacheProvider);
  }

  @Override
  public void injectMembers(ChooseResidentialActivity instance) {
    // Each call asks every provider for a value. Whether the activity receives a shared or a fresh
    // instance depends on how that provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMSPUtils(instance, mSPUtilsProvider.get());
    injectMACache(instance, mACacheProvider.get());
  }

  /**
   * Static so the cache field can be set on its own without going through all three providers.
   */
  public static void injectMACache(ChooseResidentialActivity instance, ACache mACache) {
    instance.mACache = mACache;
  }
}
