/*
 * Builds UserInfoPresenter instances for dagger from a model provider and a view provider. Each
 * get call pulls one of each and hands them to the presenter's constructor. The static create
 * method wraps the same two providers.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.UserInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final Provider<UserInfoContract.Model> modelProvider;

  private final Provider<UserInfoContract.View> viewProvider;

  public UserInfoPresenter_Factory(
      Provider<UserInfoContract.Model> modelProvider,
      Provider<UserInfoContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public UserInfoPresenter get() {
    // Every call yields a new presenter, while the model and view it receives depend on the
    // providers' scoping.
    return new UserInfoPresenter(modelProvider.get(), viewProvider.get());
  }

  public static UserInfoPresenter_Factory create(
      Provider<UserInfoContract.Model> modelProvider,
      Provider<UserInfoContract.View> viewProvider) {
    return new UserInfoPresenter_Factory(modelProvider, viewProvider);
  }
}
