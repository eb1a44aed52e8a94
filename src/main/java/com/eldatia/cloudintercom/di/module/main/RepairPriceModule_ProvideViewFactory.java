/*
 * Supplies the RepairPriceContract.View from a RepairPriceModule, through a factory tied to one
 * module or a static helper given it. Each call reaches provideView again, and a null result
 * throws NullPointerException with the shown message.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.eldatia.cloudintercom.mvp.contract.main.RepairPriceContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class RepairPriceModule_ProvideViewFactory implements Factory<RepairPriceContract.View> {
  private final RepairPriceModule module;

  public RepairPriceModule_ProvideViewFactory(RepairPriceModule module) {
    this.module = module;
  }

  @Override
  public RepairPriceContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepairPriceModule_ProvideViewFactory create(RepairPriceModule module) {
    return new RepairPriceModule_ProvideViewFactory(module);
  }

  /**
   * Runs the same check as get, for callers with a module in hand but no factory.
   */
  public static RepairPriceContract.View proxyProvideView(RepairPriceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
