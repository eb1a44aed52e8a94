/*
 * Supplies the OkHttpClient from HttpModule through a factory bound to the module or a static
 * helper that takes it. provideOkHttpClient builds a new client with its own token-adding
 * interceptor on each call, so every call to proxyProvideOkHttpClient returns a distinct client. A
 * null result throws NullPointerException.
 */
package com.eldatia.cloudintercom.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls HttpModule.provideOkHttpClient on every get; the component's scoping keeps one client.
 */
public final class HttpModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  public HttpModule_ProvideOkHttpClientFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideOkHttpClientFactory create(HttpModule module) {
    return new HttpModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient proxyProvideOkHttpClient(HttpModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
