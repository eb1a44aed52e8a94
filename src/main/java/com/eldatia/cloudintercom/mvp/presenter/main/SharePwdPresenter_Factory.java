/*
 * Builds SharePwdPresenter instances from a model provider and a view provider. Each get() asks
 * both providers again and constructs a new presenter with their results.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.mvp.contract.main.SharePwdContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharePwdPresenter_Factory implements Factory<SharePwdPresenter> {
  private final Provider<SharePwdContract.Model> modelProvider;

  private final Provider<SharePwdContract.View> viewProvider;

  public SharePwdPresenter_Factory(
      Provider<SharePwdContract.Model> modelProvider,
      Provider<SharePwdContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SharePwdPresenter get() {
    return new SharePwdPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * Only stores the providers in a new factory; nothing is resolved until get() is called.
   */
  public static SharePwdPresenter_Factory create(
      Provider<SharePwdContract.Model> modelProvider,
      Provider<SharePwdContract.View> viewProvider) {
    return new SharePwdPresenter_Factory(modelProvider, viewProvider);
  }
}
