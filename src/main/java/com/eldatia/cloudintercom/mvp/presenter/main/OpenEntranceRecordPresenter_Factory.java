/*
 * Builds OpenEntranceRecordPresenter instances for dependency injection from a model provider and
 * a view provider. Each get call asks both providers again and constructs a new presenter, so
 * whether instances share a model or view depends only on how those providers are scoped.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.mvp.contract.main.OpenEntranceRecordContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenEntranceRecordPresenter_Factory implements Factory<OpenEntranceRecordPresenter> {
  private final Provider<OpenEntranceRecordContract.Model> modelProvider;

  private final Provider<OpenEntranceRecordContract.View> viewProvider;

  public OpenEntranceRecordPresenter_Factory(
      Provider<OpenEntranceRecordContract.Model> modelProvider,
      Provider<OpenEntranceRecordContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public OpenEntranceRecordPresenter get() {
    return new OpenEntranceRecordPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * Static shortcut with the same effect as the constructor, taking the same two providers.
   */
  public static OpenEntranceRecordPresenter_Factory create(
      Provider<OpenEntranceRecordContract.Model> modelProvider,
      Provider<OpenEntranceRecordContract.View> viewProvider) {
    return new OpenEntranceRecordPresenter_Factory(modelProvider, viewProvider);
  }
}
