/*
 * Builds ChooseNotCallPresenter instances from a model provider and a view provider. Each get()
 * asks both providers again and passes their values to a new presenter, so repeated calls never
 * return the same object.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.ChooseNotCallContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseNotCallPresenter_Factory implements Factory<ChooseNotCallPresenter> {
  private final Provider<ChooseNotCallContract.Model> modelProvider;

  private final Provider<ChooseNotCallContract.View> viewProvider;

  public ChooseNotCallPresenter_Factory(
      Provider<ChooseNotCallContract.Model> modelProvider,
      Provider<ChooseNotCallContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChooseNotCallPresenter get() {
    return new ChooseNotCallPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * Only stores the providers in a new factory, asking neither for a value.
   */
  public static ChooseNotCallPresenter_Factory create(
      Provider<ChooseNotCallContract.Model> modelProvider,
      Provider<ChooseNotCallContract.View> viewProvider) {
    return new ChooseNotCallPresenter_Factory(modelProvider, viewProvider);
  }
}
