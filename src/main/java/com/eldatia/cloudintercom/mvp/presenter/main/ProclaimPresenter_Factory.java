/*
 * Builds ProclaimPresenter instances for dependency injection from a model provider and a view
 * provider. Each get call asks both providers again and constructs a new presenter, so sharing
 * follows the providers' scoping.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.mvp.contract.main.ProclaimContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProclaimPresenter_Factory implements Factory<ProclaimPresenter> {
  private final Provider<ProclaimContract.Model> modelProvider;

  private final Provider<ProclaimContract.View> viewProvider;

  public ProclaimPresenter_Factory(Provider<ProclaimContract.Model> modelProvider,
      Provider<ProclaimContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ProclaimPresenter get() {
    return new ProclaimPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * Static shortcut with the same effect as the constructor.
   */
  public static ProclaimPresenter_Factory create(Provider<ProclaimContract.Model> modelProvider,
      Provider<ProclaimContract.View> viewProvider) {
    return new ProclaimPresenter_Factory(modelProvider, viewProvider);
  }
}
