/*
 * Supplies the EntranceContract.View held by an EntranceModule, through a factory bound to the
 * module or a static call handed it. Both ask provideView each time and stop a null result with a
 * NullPointerException.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.eldatia.cloudintercom.mvp.contract.main.EntranceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class EntranceModule_ProvideViewFactory implements Factory<EntranceContract.View> {
  private final EntranceModule module;

  /**
   * Kept as given, so a null module surfaces only when get calls into it.
   */
  public EntranceModule_ProvideViewFactory(EntranceModule module) {
    this.module = module;
  }

  @Override
  public EntranceContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EntranceModule_ProvideViewFactory create(EntranceModule module) {
    return new EntranceModule_ProvideViewFactory(module);
  }

  public static EntranceContract.View proxyProvideView(EntranceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
