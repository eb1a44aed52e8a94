/*
 * Dagger factory for CommonSettingPresenter. create stores a model provider and a view provider,
 * and each get call takes one instance from each and passes both to a new presenter.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.CommonSettingContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonSettingPresenter_Factory
		implements Factory<CommonSettingPresenter> {
  private final Provider<CommonSettingContract.Model> modelProvider;

  private final Provider<CommonSettingContract.View> viewProvider;

  public CommonSettingPresenter_Factory(
		  Provider<CommonSettingContract.Model> modelProvider,
		  Provider<CommonSettingContract.View> viewProvider) {
	this.modelProvider = modelProvider;
	this.viewProvider = viewProvider;
  }

  @Override
  public CommonSettingPresenter get() {
	// A fresh presenter is built on every call, so any reuse of instances has to come from the
	// providers or the component that owns this factory.
	return new CommonSettingPresenter(modelProvider
			.get(), viewProvider.get());
  }

  public static CommonSettingPresenter_Factory create(
		  Provider<CommonSettingContract.Model> modelProvider,
		  Provider<CommonSettingContract.View> viewProvider) {
	return new CommonSettingPresenter_Factory(modelProvider, viewProvider);
  }
}
