/*
 * Builds RepairPricePresenter instances from two providers, one for the model and one for the
 * view. Each get() asks both providers and passes their results to the presenter's constructor, so
 * every call builds a new presenter.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.mvp.contract.main.RepairPriceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepairPricePresenter_Factory implements Factory<RepairPricePresenter> {
  private final Provider<RepairPriceContract.Model> modelProvider;

  private final Provider<RepairPriceContract.View> viewProvider;

  public RepairPricePresenter_Factory(
      Provider<RepairPriceContract.Model> modelProvider,
      Provider<RepairPriceContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public RepairPricePresenter get() {
    return new RepairPricePresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * Only wraps the two providers; neither is asked for a value until get() runs.
   */
  public static RepairPricePresenter_Factory create(
      Provider<RepairPriceContract.Model> modelProvider,
      Provider<RepairPriceContract.View> viewProvider) {
    return new RepairPricePresenter_Factory(modelProvider, viewProvider);
  }
}
