/*
 * Supplies the SignupAndLoginContract.View from a SignupAndLoginModule, either through a factory
 * tied to one module or through a static call passed the module. Each call reaches provideView
 * again.
 */
package com.eldatia.cloudintercom.di.module.login;

import com.eldatia.cloudintercom.mvp.contract.login.SignupAndLoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class SignupAndLoginModule_ProvideViewFactory implements Factory<SignupAndLoginContract.View> {
  private final SignupAndLoginModule module;

  public SignupAndLoginModule_ProvideViewFactory(SignupAndLoginModule module) {
    this.module = module;
  }

  @Override
  public SignupAndLoginContract.View get() {
    // A null view is turned into a NullPointerException here, so the failure appears where the
    // view is requested, not where it is first used.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SignupAndLoginModule_ProvideViewFactory create(SignupAndLoginModule module) {
    return new SignupAndLoginModule_ProvideViewFactory(module);
  }

  public static SignupAndLoginContract.View proxyProvideView(SignupAndLoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
