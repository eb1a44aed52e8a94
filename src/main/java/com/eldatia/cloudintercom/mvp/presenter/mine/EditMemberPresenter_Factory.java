/*
 * Dagger factory for EditMemberPresenter. It holds a model provider and a view provider, and on
 * each get it asks both for an instance and builds a new presenter from them.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.EditMemberContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditMemberPresenter_Factory
		implements Factory<EditMemberPresenter> {
  private final Provider<EditMemberContract.Model> modelProvider;

  private final Provider<EditMemberContract.View> viewProvider;

  public EditMemberPresenter_Factory(Provider<EditMemberContract.Model> modelProvider,
		  Provider<EditMemberContract.View> viewProvider) {
	this.modelProvider = modelProvider;
	this.viewProvider = viewProvider;
  }

  @Override
  public EditMemberPresenter get() {
	// Each call builds a new presenter. Both providers are queried again on every call, with the
	// model first and then the view.
	return new EditMemberPresenter(modelProvider
			.get(), viewProvider.get());
  }

  public static EditMemberPresenter_Factory create(
		  Provider<EditMemberContract.Model> modelProvider,
		  Provider<EditMemberContract.View> viewProvider) {
	return new EditMemberPresenter_Factory(modelProvider, viewProvider);
  }
}
