/*
 * Supplies the ApiService by handing an OkHttpClient to HttpModule.provideApiService, which builds
 * a Retrofit service on that client. The factory form pulls a client from its provider on each
 * get, so whether clients are shared depends on that provider. The static form takes a ready
 * client instead. A null service becomes a NullPointerException in both forms.
 */
package com.eldatia.cloudintercom.di.module;

import com.eldatia.cloudintercom.common.http.ApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Builds the ApiService through HttpModule from the OkHttpClient provider.
 */
public final class HttpModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final HttpModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public HttpModule_ProvideApiServiceFactory(
      HttpModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ApiService get() {
    // The client is obtained first, so any failure while building it surfaces from this get.
    return Preconditions.checkNotNull(
        module.provideApiService(okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static HttpModule_ProvideApiServiceFactory create(
      HttpModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new HttpModule_ProvideApiServiceFactory(module, okHttpClientProvider);
  }

  public static ApiService proxyProvideApiService(HttpModule instance, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.provideApiService(okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
