/*
 * Dagger Factory that creates a new SplashPresenter on every get(), taking the Model and View from
 * its providers at call time. create() is the static way to wrap the two providers, and nothing is
 * cached between calls.
 */
package com.eldatia.cloudintercom.mvp.presenter.login;

import com.eldatia.cloudintercom.mvp.contract.login.SplashContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<SplashContract.Model> modelProvider;

  private final Provider<SplashContract.View> viewProvider;

  public SplashPresenter_Factory(
      Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SplashPresenter get() {
    return new SplashPresenter(modelProvider.get(), viewProvider.get());
  }

  public static SplashPresenter_Factory create(
      Provider<SplashContract.Model> modelProvider,
      Provider<SplashContract.View> viewProvider) {
    return new SplashPresenter_Factory(modelProvider, viewProvider);
  }
}
