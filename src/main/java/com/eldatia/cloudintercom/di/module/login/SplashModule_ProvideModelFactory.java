/*
 * Dagger Factory for the splash model. It stores the module and providers for ApiService and
 * SPUtils. Each get() asks both providers for a value, hands them to provideModel and throws on a
 * null result. create() wraps the constructor, and proxyProvideModel makes the same checked call
 * with values passed in directly.
 */
package com.eldatia.cloudintercom.di.module.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.login.SplashContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideModelFactory implements Factory<SplashContract.Model> {
  private final SplashModule module;

  /**
   * Only queried inside get(), not at construction.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  public SplashModule_ProvideModelFactory(
      SplashModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
  }

  @Override
  public SplashContract.Model get() {
    // ApiService is fetched before SPUtils; a null model throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SplashModule_ProvideModelFactory create(
      SplashModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider) {
    return new SplashModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider);
  }

  /**
   * Providers are bypassed; the caller supplies the module and both dependencies.
   */
  public static SplashContract.Model proxyProvideModel(
      SplashModule instance, ApiService apiService, SPUtils spUtils) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService, spUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
