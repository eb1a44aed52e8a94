/*
 * Dagger factory for MinePresenter. It holds a model provider and a view provider, and each get
 * call asks both for an instance and returns a new presenter built from them.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.MineContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory
		implements Factory<MinePresenter> {
  private final Provider<MineContract.Model> modelProvider;

  private final Provider<MineContract.View> viewProvider;

  public MinePresenter_Factory(Provider<MineContract.Model> modelProvider,
		  Provider<MineContract.View> viewProvider) {
	this.modelProvider = modelProvider;
	this.viewProvider = viewProvider;
  }

  @Override
  public MinePresenter get() {
	// Instances are never shared: every get call constructs another presenter from fresh provider
	// lookups.
	return new MinePresenter(modelProvider
			.get(), viewProvider.get());
  }

  public static MinePresenter_Factory create(
		  Provider<MineContract.Model> modelProvider,
		  Provider<MineContract.View> viewProvider) {
	return new MinePresenter_Factory(modelProvider, viewProvider);
  }
}
