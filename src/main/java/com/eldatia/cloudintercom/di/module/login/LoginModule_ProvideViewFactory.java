/*
 * Supplies the LoginContract.View that LoginModule stored at construction, through a factory bound
 * to one module or a static helper that takes the module. provideView just returns that stored
 * view. So if the module was built with null, both paths throw NullPointerException with the
 * message shown on the first request, not at construction.
 */
package com.eldatia.cloudintercom.di.module.login;

import com.eldatia.cloudintercom.mvp.contract.login.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class LoginModule_ProvideViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginModule_ProvideViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideViewFactory create(LoginModule module) {
    return new LoginModule_ProvideViewFactory(module);
  }

  public static LoginContract.View proxyProvideView(LoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
