/*
 * Dagger factory for HelpPresenter. It keeps a model provider and a view provider, and get
 * combines one instance from each into a new presenter.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.HelpContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HelpPresenter_Factory
		implements Factory<HelpPresenter> {
  private final Provider<HelpContract.Model> modelProvider;

  private final Provider<HelpContract.View> viewProvider;

  public HelpPresenter_Factory(Provider<HelpContract.Model> modelProvider,
		  Provider<HelpContract.View> viewProvider) {
	this.modelProvider = modelProvider;
	this.viewProvider = viewProvider;
  }

  @Override
  public HelpPresenter get() {
	// The presenter is not reused. Each get call asks both providers again and constructs another
	// instance.
	return new HelpPresenter(modelProvider
			.get(), viewProvider.get());
  }

  public static HelpPresenter_Factory create(
		  Provider<HelpContract.Model> modelProvider,
		  Provider<HelpContract.View> viewProvider) {
	return new HelpPresenter_Factory(modelProvider, viewProvider);
  }
}
