/*
 * Supplies the CompleteUserInfoContract.View held by a CompleteUserInfoModule, through a factory
 * bound to that module or a static helper given it. Both paths call provideView on each request,
 * and a null view makes them throw NullPointerException with the message shown.
 */
package com.eldatia.cloudintercom.di.module.login;

import com.eldatia.cloudintercom.mvp.contract.login.CompleteUserInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class CompleteUserInfoModule_ProvideViewFactory implements Factory<CompleteUserInfoContract.View> {
  private final CompleteUserInfoModule module;

  /**
   * There is no null check here, so a missing module only shows up as an exception when get runs.
   */
  public CompleteUserInfoModule_ProvideViewFactory(CompleteUserInfoModule module) {
    this.module = module;
  }

  @Override
  public CompleteUserInfoContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CompleteUserInfoModule_ProvideViewFactory create(CompleteUserInfoModule module) {
    return new CompleteUserInfoModule_ProvideViewFactory(module);
  }

  public static CompleteUserInfoContract.View proxyProvideView(CompleteUserInfoModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
