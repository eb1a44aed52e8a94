/*
 * Supplies the SystemMsgContract.View from a SystemMsgModule, either through a factory holding the
 * module or through a static method that takes it. Both call provideView on every request.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.eldatia.cloudintercom.mvp.contract.main.SystemMsgContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class SystemMsgModule_ProvideViewFactory implements Factory<SystemMsgContract.View> {
  private final SystemMsgModule module;

  public SystemMsgModule_ProvideViewFactory(SystemMsgModule module) {
    this.module = module;
  }

  @Override
  public SystemMsgContract.View get() {
    // Turns a null view into a NullPointerException with the shown message, so the failure shows
    // where the view is requested.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SystemMsgModule_ProvideViewFactory create(SystemMsgModule module) {
    return new SystemMsgModule_ProvideViewFactory(module);
  }

  public static SystemMsgContract.View proxyProvideView(SystemMsgModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
