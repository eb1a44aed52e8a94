/*
 * Dagger factory for CompleteUserInfoPresenter. It stores the model and view providers, and in
 * get() it pulls one value from each and passes them to the @Inject constructor. create() simply
 * wraps the constructor.
 */
package com.eldatia.cloudintercom.mvp.presenter.login;

import com.eldatia.cloudintercom.mvp.contract.login.CompleteUserInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompleteUserInfoPresenter_Factory implements Factory<CompleteUserInfoPresenter> {
  private final Provider<CompleteUserInfoContract.Model> modelProvider;

  private final Provider<CompleteUserInfoContract.View> viewProvider;

  public CompleteUserInfoPresenter_Factory(
      Provider<CompleteUserInfoContract.Model> modelProvider,
      Provider<CompleteUserInfoContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public CompleteUserInfoPresenter get() {
    // Each call yields a new presenter. Whether the model and view instances repeat depends on the
    // providers' scopes.
    return new CompleteUserInfoPresenter(modelProvider.get(), viewProvider.get());
  }

  public static CompleteUserInfoPresenter_Factory create(
      Provider<CompleteUserInfoContract.Model> modelProvider,
      Provider<CompleteUserInfoContract.View> viewProvider) {
    return new CompleteUserInfoPresenter_Factory(modelProvider, viewProvider);
  }
}
