/*
 * Supplies the RepairContract.View from a RepairModule, through a factory instance that keeps one
 * module or a static call passed the module. Both paths ask provideView each time and reject null
 * with a NullPointerException.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.eldatia.cloudintercom.mvp.contract.main.RepairContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class RepairModule_ProvideViewFactory implements Factory<RepairContract.View> {
  private final RepairModule module;

  public RepairModule_ProvideViewFactory(RepairModule module) {
    // Stored without a null check, so a null module throws only once get runs.
    this.module = module;
  }

  @Override
  public RepairContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepairModule_ProvideViewFactory create(RepairModule module) {
    return new RepairModule_ProvideViewFactory(module);
  }

  public static RepairContract.View proxyProvideView(RepairModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
