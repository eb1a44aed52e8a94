/*
 * Builds SecureSettingPresenter instances for dagger. It holds one provider for the contract's
 * model and one for its view. Each get call pulls one of each and passes them to the presenter's
 * constructor. The static create method builds the same factory as the constructor does.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.SecureSettingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecureSettingPresenter_Factory implements Factory<SecureSettingPresenter> {
  private final Provider<SecureSettingContract.Model> modelProvider;

  private final Provider<SecureSettingContract.View> viewProvider;

  public SecureSettingPresenter_Factory(
      Provider<SecureSettingContract.Model> modelProvider,
      Provider<SecureSettingContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SecureSettingPresenter get() {
    // Both providers are asked again on every call, so whether two presenters share a model or
    // view depends only on how those providers are scoped.
    return new SecureSettingPresenter(modelProvider.get(), viewProvider.get());
  }

  public static SecureSettingPresenter_Factory create(
      Provider<SecureSettingContract.Model> modelProvider,
      Provider<SecureSettingContract.View> viewProvider) {
    return new SecureSettingPresenter_Factory(modelProvider, viewProvider);
  }
}
