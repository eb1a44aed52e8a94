/*
 * Supplies the ChooseResidentialContract.View from a ChooseResidentialModule. The factory form
 * keeps one module and asks it for the view on every get. The static form asks a module passed in
 * by the caller.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.eldatia.cloudintercom.mvp.contract.main.ChooseResidentialContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class ChooseResidentialModule_ProvideViewFactory implements Factory<ChooseResidentialContract.View> {
  private final ChooseResidentialModule module;

  public ChooseResidentialModule_ProvideViewFactory(ChooseResidentialModule module) {
    this.module = module;
  }

  @Override
  public ChooseResidentialContract.View get() {
    // Rejects a null view with a NullPointerException carrying the shown message, so nothing
    // downstream receives null.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseResidentialModule_ProvideViewFactory create(ChooseResidentialModule module) {
    return new ChooseResidentialModule_ProvideViewFactory(module);
  }

  public static ChooseResidentialContract.View proxyProvideView(ChooseResidentialModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
