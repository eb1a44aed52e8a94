/*
 * Supplies the ComplaintContract.View from a ComplaintModule, through a factory instance bound to
 * one module or a static helper that takes the module. Either way, provideView is called again for
 * each request, and a null result raises NullPointerException with the message shown.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.eldatia.cloudintercom.mvp.contract.main.ComplaintContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class ComplaintModule_ProvideViewFactory implements Factory<ComplaintContract.View> {
  private final ComplaintModule module;

  public ComplaintModule_ProvideViewFactory(ComplaintModule module) {
    this.module = module;
  }

  @Override
  public ComplaintContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ComplaintModule_ProvideViewFactory create(ComplaintModule module) {
    return new ComplaintModule_ProvideViewFactory(module);
  }

  /**
   * Static path for code that holds the module but no factory.
   */
  public static ComplaintContract.View proxyProvideView(ComplaintModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
