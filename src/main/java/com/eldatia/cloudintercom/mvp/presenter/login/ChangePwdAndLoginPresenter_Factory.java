/*
 * Dagger factory that builds ChangePwdAndLoginPresenter. It keeps providers for the model and the
 * view, and on each get() it asks both for a value and passes them to the @Inject constructor.
 * create() is a static shorthand for the constructor.
 */
package com.eldatia.cloudintercom.mvp.presenter.login;

import com.eldatia.cloudintercom.mvp.contract.login.ChangePwdAndLoginContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePwdAndLoginPresenter_Factory implements Factory<ChangePwdAndLoginPresenter> {
  private final Provider<ChangePwdAndLoginContract.Model> modelProvider;

  private final Provider<ChangePwdAndLoginContract.View> viewProvider;

  public ChangePwdAndLoginPresenter_Factory(
      Provider<ChangePwdAndLoginContract.Model> modelProvider,
      Provider<ChangePwdAndLoginContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChangePwdAndLoginPresenter get() {
    // A new presenter is built on every call. Whether the model and view are shared depends on how
    // their providers are scoped.
    return new ChangePwdAndLoginPresenter(modelProvider.get(), viewProvider.get());
  }

  public static ChangePwdAndLoginPresenter_Factory create(
      Provider<ChangePwdAndLoginContract.Model> modelProvider,
      Provider<ChangePwdAndLoginContract.View> viewProvider) {
    return new ChangePwdAndLoginPresenter_Factory(modelProvider, viewProvider);
  }
}
