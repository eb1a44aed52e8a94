/*
 * Supplies the MineContract.View from a MineModule, through a factory that keeps one module or a
 * static helper handed a module. Both call provideView on each request and throw
 * NullPointerException with the shown message on null.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.MineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class MineModule_ProvideViewFactory implements Factory<MineContract.View> {
  private final MineModule module;

  public MineModule_ProvideViewFactory(MineModule module) {
    // Not checked for null here, which shows only when get runs.
    this.module = module;
  }

  @Override
  public MineContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MineModule_ProvideViewFactory create(MineModule module) {
    return new MineModule_ProvideViewFactory(module);
  }

  public static MineContract.View proxyProvideView(MineModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
