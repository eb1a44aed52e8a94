/*
 * Dagger Factory that builds a new SignupAndLoginPresenter on every get(). It pulls the Model and
 * View from the two held providers at that moment, not when the factory is constructed. The static
 * create() just wraps the providers, and no instance is cached.
 */
package com.eldatia.cloudintercom.mvp.presenter.login;

import com.eldatia.cloudintercom.mvp.contract.login.SignupAndLoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupAndLoginPresenter_Factory implements Factory<SignupAndLoginPresenter> {
  private final Provider<SignupAndLoginContract.Model> modelProvider;

  private final Provider<SignupAndLoginContract.View> viewProvider;

  public SignupAndLoginPresenter_Factory(
      Provider<SignupAndLoginContract.Model> modelProvider,
      Provider<SignupAndLoginContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SignupAndLoginPresenter get() {
    return new SignupAndLoginPresenter(modelProvider.get(), viewProvider.get());
  }

  public static SignupAndLoginPresenter_Factory create(
      Provider<SignupAndLoginContract.Model> modelProvider,
      Provider<SignupAndLoginContract.View> viewProvider) {
    return new SignupAndLoginPresenter_Factory(modelProvider, viewProvider);
  }
}
