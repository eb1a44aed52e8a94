/*
 * Builds SystemMsgPresenter instances from a model provider and a view provider. Each get() asks
 * both providers for values and passes them to a new presenter, so no instance is shared between
 * calls.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.mvp.contract.main.SystemMsgContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemMsgPresenter_Factory implements Factory<SystemMsgPresenter> {
  private final Provider<SystemMsgContract.Model> modelProvider;

  private final Provider<SystemMsgContract.View> viewProvider;

  public SystemMsgPresenter_Factory(
      Provider<SystemMsgContract.Model> modelProvider,
      Provider<SystemMsgContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SystemMsgPresenter get() {
    return new SystemMsgPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * Only wraps the given providers in a new factory; the providers are not asked for anything
   * here.
   */
  public static SystemMsgPresenter_Factory create(
      Provider<SystemMsgContract.Model> modelProvider,
      Provider<SystemMsgContract.View> viewProvider) {
    return new SystemMsgPresenter_Factory(modelProvider, viewProvider);
  }
}
