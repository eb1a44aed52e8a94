/*
 * Builds RepairPresenter instances for dependency injection from a model provider and a view
 * provider. Each get call asks both providers again and constructs a new presenter, so whether
 * presenters share state depends on the providers.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.mvp.contract.main.RepairContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairPresenter_Factory implements Factory<RepairPresenter> {
  private final Provider<RepairContract.Model> modelProvider;

  private final Provider<RepairContract.View> viewProvider;

  public RepairPresenter_Factory(Provider<RepairContract.Model> modelProvider,
      Provider<RepairContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public RepairPresenter get() {
    return new RepairPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * Static shortcut with the same effect as the constructor.
   */
  public static RepairPresenter_Factory create(Provider<RepairContract.Model> modelProvider,
      Provider<RepairContract.View> viewProvider) {
    return new RepairPresenter_Factory(modelProvider, viewProvider);
  }
}
