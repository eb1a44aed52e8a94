/*
 * Dagger factory for FeedBackPresenter. create captures a model provider and a view provider, and
 * get pulls one instance from each to build a new presenter.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.FeedBackContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedBackPresenter_Factory
		implements Factory<FeedBackPresenter> {
  private final Provider<FeedBackContract.Model> modelProvider;

  private final Provider<FeedBackContract.View> viewProvider;

  public FeedBackPresenter_Factory(Provider<FeedBackContract.Model> modelProvider,
		  Provider<FeedBackContract.View> viewProvider) {
	this.modelProvider = modelProvider;
	this.viewProvider = viewProvider;
  }

  @Override
  public FeedBackPresenter get() {
	// No instance is cached here. Every get call produces a separate presenter with whatever the
	// providers return at that moment.
	return new FeedBackPresenter(modelProvider
			.get(), viewProvider.get());
  }

  public static FeedBackPresenter_Factory create(
		  Provider<FeedBackContract.Model> modelProvider,
		  Provider<FeedBackContract.View> viewProvider) {
	return new FeedBackPresenter_Factory(modelProvider, viewProvider);
  }
}
