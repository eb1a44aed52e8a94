/*
 * Builds EntrancePresenter instances for dependency injection from a model provider and a view
 * provider. Each get call asks both providers for a value and constructs a new presenter, so
 * sharing of model or view follows the providers' scoping.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.mvp.contract.main.EntranceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EntrancePresenter_Factory implements Factory<EntrancePresenter> {
  private final Provider<EntranceContract.Model> modelProvider;

  private final Provider<EntranceContract.View> viewProvider;

  public EntrancePresenter_Factory(Provider<EntranceContract.Model> modelProvider,
      Provider<EntranceContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public EntrancePresenter get() {
    return new EntrancePresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * Static shortcut with the same effect as the constructor.
   */
  public static EntrancePresenter_Factory create(Provider<EntranceContract.Model> modelProvider,
      Provider<EntranceContract.View> viewProvider) {
    return new EntrancePresenter_Factory(modelProvider, viewProvider);
  }
}
