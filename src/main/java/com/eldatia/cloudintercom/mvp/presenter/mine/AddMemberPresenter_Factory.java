/*
 * Builds AddMemberPresenter instances. Each get() asks the model provider and the view provider
 * for values and constructs a new presenter from them, so every call yields a separate instance.
 */
package com.eldatia.cloudintercom.mvp.presenter.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.AddMemberContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddMemberPresenter_Factory implements Factory<AddMemberPresenter> {
  private final Provider<AddMemberContract.Model> modelProvider;

  private final Provider<AddMemberContract.View> viewProvider;

  public AddMemberPresenter_Factory(
      Provider<AddMemberContract.Model> modelProvider,
      Provider<AddMemberContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public AddMemberPresenter get() {
    return new AddMemberPresenter(modelProvider.get(), viewProvider.get());
  }

  /**
   * Only stores the two providers in a new factory; resolution waits until get().
   */
  public static AddMemberPresenter_Factory create(
      Provider<AddMemberContract.Model> modelProvider,
      Provider<AddMemberContract.View> viewProvider) {
    return new AddMemberPresenter_Factory(modelProvider, viewProvider);
  }
}
