/*
 * Dagger Factory that returns a new AddRepairPresenter from each get(), resolving the Model and
 * View through its providers at that call. The static create() builds the factory from the two
 * providers, and no instance is kept.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.mvp.contract.main.AddRepairContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddRepairPresenter_Factory implements Factory<AddRepairPresenter> {
  private final Provider<AddRepairContract.Model> modelProvider;

  private final Provider<AddRepairContract.View> viewProvider;

  public AddRepairPresenter_Factory(
      Provider<AddRepairContract.Model> modelProvider,
      Provider<AddRepairContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AddRepairPresenter get() {
    return new AddRepairPresenter(modelProvider.get(), viewProvider.get());
  }

  public static AddRepairPresenter_Factory create(
      Provider<AddRepairContract.Model> modelProvider,
      Provider<AddRepairContract.View> viewProvider) {
    return new AddRepairPresenter_Factory(modelProvider, viewProvider);
  }
}
