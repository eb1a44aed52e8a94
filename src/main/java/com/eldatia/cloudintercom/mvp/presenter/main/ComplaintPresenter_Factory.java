/*
 * Builds ComplaintPresenter instances for dependency injection from two providers, one for the
 * model and one for the view. Each get call pulls a value from both providers and constructs a new
 * presenter, so whether presenters share a model or view depends on how those providers are
 * scoped.
 */
package com.eldatia.cloudintercom.mvp.presenter.main;

import com.eldatia.cloudintercom.mvp.contract.main.ComplaintContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComplaintPresenter_Factory implements Factory<ComplaintPresenter> {
  private final Provider<ComplaintContract.Model> modelProvider;

  private final Provider<ComplaintContract.View> viewProvider;

  public ComplaintPresenter_Factory(Provider<ComplaintContract.Model> modelProvider,
      Provider<ComplaintContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ComplaintPresenter get() {
    return new ComplaintPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * Static shortcut with the same effect as the constructor.
   */
  public static ComplaintPresenter_Factory create(Provider<ComplaintContract.Model> modelProvider,
      Provider<ComplaintContract.View> viewProvider) {
    return new ComplaintPresenter_Factory(modelProvider, viewProvider);
  }
}
