/*
 * Builds ChangePwdPresenter instances. get() asks each of the two providers for a value and passes
 * both to the presenter's constructor, creating a new presenter on every call.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.ChangePwdContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChangePwdPresenter_Factory implements Factory<ChangePwdPresenter> {
  private final Provider<ChangePwdContract.Model> modelProvider;

  private final Provider<ChangePwdContract.View> viewProvider;

  public ChangePwdPresenter_Factory(
      Provider<ChangePwdContract.Model> modelProvider,
      Provider<ChangePwdContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChangePwdPresenter get() {
    return new ChangePwdPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * Only wraps the two providers; nothing is resolved until get() runs.
   */
  public static ChangePwdPresenter_Factory create(
      Provider<ChangePwdContract.Model> modelProvider,
      Provider<ChangePwdContract.View> viewProvider) {
    return new ChangePwdPresenter_Factory(modelProvider, viewProvider);
  }
}
