/*
 * Dagger Factory for the ACache binding of AppModule. get() calls provideACache on the stored
 * module at each call and rejects a null result. The static create() wraps construction, and the
 * static proxy runs the same call on a module the caller gives.
 */
package com.eldatia.cloudintercom.di.module;

import com.eldatia.cloudintercom.common.util.ACache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideACacheFactory implements Factory<ACache> {
  private final AppModule module;

  public AppModule_ProvideACacheFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ACache get() {
    // A null from provideACache throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideACache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideACacheFactory create(AppModule module) {
    return new AppModule_ProvideACacheFactory(module);
  }

  /**
   * Same null check, on a caller-supplied module rather than the stored one.
   */
  public static ACache proxyProvideACache(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideACache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
