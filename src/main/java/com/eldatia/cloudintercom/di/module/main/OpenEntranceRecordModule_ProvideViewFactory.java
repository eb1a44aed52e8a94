/*
 * Supplies the OpenEntranceRecordContract.View from an OpenEntranceRecordModule. The factory form
 * holds one module and calls its provideView on each get. The static form calls provideView on a
 * module the caller supplies.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.eldatia.cloudintercom.mvp.contract.main.OpenEntranceRecordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class OpenEntranceRecordModule_ProvideViewFactory implements Factory<OpenEntranceRecordContract.View> {
  private final OpenEntranceRecordModule module;

  public OpenEntranceRecordModule_ProvideViewFactory(OpenEntranceRecordModule module) {
    this.module = module;
  }

  @Override
  public OpenEntranceRecordContract.View get() {
    // A null view ends here as a NullPointerException with the shown message, rather than reaching
    // the code that asked for it.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OpenEntranceRecordModule_ProvideViewFactory create(OpenEntranceRecordModule module) {
    return new OpenEntranceRecordModule_ProvideViewFactory(module);
  }

  public static OpenEntranceRecordContract.View proxyProvideView(OpenEntranceRecordModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
