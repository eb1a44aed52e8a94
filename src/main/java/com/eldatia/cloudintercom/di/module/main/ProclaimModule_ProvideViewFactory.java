/*
 * Supplies the ProclaimContract.View from a ProclaimModule, through a factory bound to the module
 * or a static helper that takes it. Each request calls provideView again and throws
 * NullPointerException with the message shown if it returns null.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.eldatia.cloudintercom.mvp.contract.main.ProclaimContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class ProclaimModule_ProvideViewFactory implements Factory<ProclaimContract.View> {
  private final ProclaimModule module;

  public ProclaimModule_ProvideViewFactory(ProclaimModule module) {
    this.module = module;
  }

  @Override
  public ProclaimContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module, and no view is fetched until get runs.
   */
  public static ProclaimModule_ProvideViewFactory create(ProclaimModule module) {
    return new ProclaimModule_ProvideViewFactory(module);
  }

  public static ProclaimContract.View proxyProvideView(ProclaimModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
