/*
 * Supplies the ManageMemberContract.View from a ManageMemberModule. A factory instance keeps one
 * module and asks it on every get, while the static helper asks whichever module it is handed.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.ManageMemberContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class ManageMemberModule_ProvideViewFactory implements Factory<ManageMemberContract.View> {
  private final ManageMemberModule module;

  public ManageMemberModule_ProvideViewFactory(ManageMemberModule module) {
    this.module = module;
  }

  @Override
  public ManageMemberContract.View get() {
    // A null view is stopped here with a NullPointerException carrying the shown message, instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManageMemberModule_ProvideViewFactory create(ManageMemberModule module) {
    return new ManageMemberModule_ProvideViewFactory(module);
  }

  public static ManageMemberContract.View proxyProvideView(ManageMemberModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
