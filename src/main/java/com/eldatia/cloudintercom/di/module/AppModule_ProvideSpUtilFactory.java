/*
 * Supplies SPUtils from an AppModule, either through a factory bound to one module or through a
 * static helper that takes the module. Each path calls provideSpUtil again and throws
 * NullPointerException with the shown message if it returns null.
 */
package com.eldatia.cloudintercom.di.module;

import com.blankj.utilcode.util.SPUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls AppModule.provideSpUtil on every get; the component's scoping keeps one instance.
 */
public final class AppModule_ProvideSpUtilFactory implements Factory<SPUtils> {
  private final AppModule module;

  public AppModule_ProvideSpUtilFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public SPUtils get() {
    return Preconditions.checkNotNull(
        module.provideSpUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideSpUtilFactory create(AppModule module) {
    return new AppModule_ProvideSpUtilFactory(module);
  }

  /**
   * Runs the same null check as get, for callers that hold a module but no factory.
   */
  public static SPUtils proxyProvideSpUtil(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSpUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
