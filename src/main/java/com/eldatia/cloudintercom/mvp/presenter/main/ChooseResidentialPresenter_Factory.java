/*
 * Dagger Factory that creates a new ChooseResidentialPresenter on each get(), asking the model and
 * view providers for instances only at that point. The static create() wraps both providers in a
 * new factory, and neither method caches the presenter or the providers' results.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.mvp.contract.main.ChooseResidentialContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseResidentialPresenter_Factory implements Factory<ChooseResidentialPresenter> {
  private final Provider<ChooseResidentialContract.Model> modelProvider;

  private final Provider<ChooseResidentialContract.View> viewProvider;

  public ChooseResidentialPresenter_Factory(
      Provider<ChooseResidentialContract.Model> modelProvider,
      Provider<ChooseResidentialContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChooseResidentialPresenter get() {
    return new ChooseResidentialPresenter(modelProvider.get(), viewProvider.get());
  }

  public static ChooseResidentialPresenter_Factory create(
      Provider<ChooseResidentialContract.Model> modelProvider,
      Provider<ChooseResidentialContract.View> viewProvider) {
    return new ChooseResidentialPresenter_Factory(modelProvider, viewProvider);
  }
}
