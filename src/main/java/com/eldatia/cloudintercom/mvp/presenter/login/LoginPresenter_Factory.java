/*
 * Builds a LoginPresenter from a model and a view, asking each provider afresh on every call, so
 * the presenter receives whatever instances the providers hand out at that moment; the static
 * create method only wraps the constructor.
 */
package com.eldatia.cloudintercom.mvp.presenter.login;

import com.eldatia.cloudintercom.mvp.contract.login.LoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory creating a new LoginPresenter on every get().
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.Model> modelProvider;

  private final Provider<LoginContract.View> viewProvider;

  public LoginPresenter_Factory(
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginPresenter get() {
    // The model is fetched before the view, matching the constructor's parameter order.
    return new LoginPresenter(modelProvider.get(), viewProvider.get());
  }

  public static LoginPresenter_Factory create(
      Provider<LoginContract.Model> modelProvider,
      Provider<LoginContract.View> viewProvider) {
    return new LoginPresenter_Factory(modelProvider, viewProvider);
  }
}
