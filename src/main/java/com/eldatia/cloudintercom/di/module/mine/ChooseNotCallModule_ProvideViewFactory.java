/*
 * Supplies the ChooseNotCallContract.View from a ChooseNotCallModule, through a factory instance
 * bound to one module or through a static call given the module. Each path runs provideView again
 * and throws NullPointerException with the message shown when the view is null.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.ChooseNotCallContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class ChooseNotCallModule_ProvideViewFactory implements Factory<ChooseNotCallContract.View> {
  private final ChooseNotCallModule module;

  public ChooseNotCallModule_ProvideViewFactory(ChooseNotCallModule module) {
    this.module = module;
  }

  @Override
  public ChooseNotCallContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates the factory without touching the module's view.
   */
  public static ChooseNotCallModule_ProvideViewFactory create(ChooseNotCallModule module) {
    return new ChooseNotCallModule_ProvideViewFactory(module);
  }

  public static ChooseNotCallContract.View proxyProvideView(ChooseNotCallModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
