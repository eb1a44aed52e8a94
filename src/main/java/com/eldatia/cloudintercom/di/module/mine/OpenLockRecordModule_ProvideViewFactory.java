/*
 * Supplies the OpenLockRecordContract.View from an OpenLockRecordModule, through a factory bound
 * to the module or a static method that takes it. Each call asks provideView again and raises
 * NullPointerException with the message shown if it returns null.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.eldatia.cloudintercom.mvp.contract.mine.OpenLockRecordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class OpenLockRecordModule_ProvideViewFactory implements Factory<OpenLockRecordContract.View> {
  private final OpenLockRecordModule module;

  public OpenLockRecordModule_ProvideViewFactory(OpenLockRecordModule module) {
    this.module = module;
  }

  @Override
  public OpenLockRecordContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OpenLockRecordModule_ProvideViewFactory create(OpenLockRecordModule module) {
    return new OpenLockRecordModule_ProvideViewFactory(module);
  }

  /**
   * Static form of get, for callers that hold a module but no factory instance.
   */
  public static OpenLockRecordContract.View proxyProvideView(OpenLockRecordModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
