/*
 * Supplies the SplashContract.View from a SplashModule, through either a factory instance holding
 * the module or a static method given it. Both run provideView on each call and throw
 * NullPointerException with the shown message if the view is null.
 */
package com.eldatia.cloudintercom.di.module.login;

import com.eldatia.cloudintercom.mvp.contract.login.SplashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class SplashModule_ProvideViewFactory implements Factory<SplashContract.View> {
  private final SplashModule module;

  public SplashModule_ProvideViewFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module without calling it, so provideView first runs on get.
   */
  public static SplashModule_ProvideViewFactory create(SplashModule module) {
    return new SplashModule_ProvideViewFactory(module);
  }

  public static SplashContract.View proxyProvideView(SplashModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
