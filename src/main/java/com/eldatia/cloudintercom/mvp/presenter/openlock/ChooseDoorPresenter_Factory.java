/*
 * Builds ChooseDoorPresenter instances for dagger from providers of the contract's model and view.
 * Each get call asks both providers and constructs a new presenter from what they return. The
 * static create method gives the same result as the constructor.
 */
package com.eldatia.cloudintercom.mvp.presenter.openlock;

import com.eldatia.cloudintercom.mvp.contract.openlock.ChooseDoorContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseDoorPresenter_Factory implements Factory<ChooseDoorPresenter> {
  private final Provider<ChooseDoorContract.Model> modelProvider;

  private final Provider<ChooseDoorContract.View> viewProvider;

  public ChooseDoorPresenter_Factory(
      Provider<ChooseDoorContract.Model> modelProvider,
      Provider<ChooseDoorContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChooseDoorPresenter get() {
    // Model and view are fetched on every call, so sharing between presenters is decided by the
    // providers, not by this factory.
    return new ChooseDoorPresenter(modelProvider.get(), viewProvider.get());
  }

  public static ChooseDoorPresenter_Factory create(
      Provider<ChooseDoorContract.Model> modelProvider,
      Provider<ChooseDoorContract.View> viewProvider) {
    return new ChooseDoorPresenter_Factory(modelProvider, viewProvider);
  }
}
