/*
 * Dagger factory for OpenLockRecordPresenter. create captures a model provider and a view
 * provider, and get takes one instance from each and hands them to a new presenter.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.OpenLockRecordContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OpenLockRecordPresenter_Factory
		implements Factory<OpenLockRecordPresenter> {
  private final Provider<OpenLockRecordContract.Model> modelProvider;

  private final Provider<OpenLockRecordContract.View> viewProvider;

  public OpenLockRecordPresenter_Factory(Provider<OpenLockRecordContract.Model> modelProvider,
		  Provider<OpenLockRecordContract.View> viewProvider) {
	this.modelProvider = modelProvider;
	this.viewProvider = viewProvider;
  }

  @Override
  public OpenLockRecordPresenter get() {
	// Each call builds a separate presenter, so any state a presenter holds is not carried over
	// between get calls.
	return new OpenLockRecordPresenter(modelProvider
			.get(), viewProvider.get());
  }

  public static OpenLockRecordPresenter_Factory create(
		  Provider<OpenLockRecordContract.Model> modelProvider,
		  Provider<OpenLockRecordContract.View> viewProvider) {
	return new OpenLockRecordPresenter_Factory(modelProvider, viewProvider);
  }
}
