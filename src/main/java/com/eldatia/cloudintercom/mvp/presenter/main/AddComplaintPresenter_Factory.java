/*
 * Dagger Factory that builds a new AddComplaintPresenter on each get(), pulling the Model and View
 * from the held providers only when get() runs. The static create() wraps the two providers in a
 * new factory, and no presenter is reused.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.mvp.contract.main.AddComplaintContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddComplaintPresenter_Factory implements Factory<AddComplaintPresenter> {
  private final Provider<AddComplaintContract.Model> modelProvider;

  private final Provider<AddComplaintContract.View> viewProvider;

  public AddComplaintPresenter_Factory(
      Provider<AddComplaintContract.Model> modelProvider,
      Provider<AddComplaintContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AddComplaintPresenter get() {
    return new AddComplaintPresenter(modelProvider.get(), viewProvider.get());
  }

  public static AddComplaintPresenter_Factory create(
      Provider<AddComplaintContract.Model> modelProvider,
      Provider<AddComplaintContract.View> viewProvider) {
    return new AddComplaintPresenter_Factory(modelProvider, viewProvider);
  }
}
