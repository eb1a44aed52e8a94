/*
 * Supplies a Gson from HttpModule, whose provideGson builds a new plain Gson on every call,
 * through either a factory bound to the module or a static helper. A null result becomes a
 * NullPointerException with the shown message.
 */
package com.eldatia.cloudintercom.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls HttpModule.provideGson on every get; the component's scoping keeps one instance.
 */
public final class HttpModule_ProvideGsonFactory implements Factory<Gson> {
  private final HttpModule module;

  public HttpModule_ProvideGsonFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideGsonFactory create(HttpModule module) {
    return new HttpModule_ProvideGsonFactory(module);
  }

  /**
   * Builds a fresh Gson each time it is called.
   */
  public static Gson proxyProvideGson(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
