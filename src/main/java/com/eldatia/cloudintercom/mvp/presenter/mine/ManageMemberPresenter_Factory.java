/*
 * Dagger factory for ManageMemberPresenter. create stores a model provider and a view provider,
 * and each get call builds a new presenter from one instance of each.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.ManageMemberContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManageMemberPresenter_Factory
		implements Factory<ManageMemberPresenter> {
  private final Provider<ManageMemberContract.Model> modelProvider;

  private final Provider<ManageMemberContract.View> viewProvider;

  public ManageMemberPresenter_Factory(Provider<ManageMemberContract.Model> modelProvider,
		  Provider<ManageMemberContract.View> viewProvider) {
	this.modelProvider = modelProvider;
	this.viewProvider = viewProvider;
  }

  @Override
  public ManageMemberPresenter get() {
	// A new presenter comes out of every call, and the providers are asked in the same order as
	// the constructor parameters, model then view.
	return new ManageMemberPresenter(modelProvider
			.get(), viewProvider.get());
  }

  public static ManageMemberPresenter_Factory create(
		  Provider<ManageMemberContract.Model> modelProvider,
		  Provider<ManageMemberContract.View> viewProvider) {
	return new ManageMemberPresenter_Factory(modelProvider, viewProvider);
  }
}
