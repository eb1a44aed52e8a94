/*
 * Supplies a SharePwdContract.Model by calling SharePwdModule.provideModel with the current values
 * of three providers and rejecting a null result. The module and providers are fixed in the
 * constructor. As a result, each get call uses the same module but takes new values from each
 * provider.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.main.SharePwdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharePwdModule_ProvideModelFactory
    implements Factory<SharePwdContract.Model> {
  private final SharePwdModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public SharePwdModule_ProvideModelFactory(
      SharePwdModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  /**
   * Providers are asked in the order API service, SPUtils, ACache, matching provideModel's
   * parameters. This class caches nothing, so provideModel runs on every call. A null result
   * throws with the quoted message instead of being returned.
   */
  @Override
  public SharePwdContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method whose only job is to wrap the four arguments in a new instance.
   */
  public static SharePwdModule_ProvideModelFactory create(
      SharePwdModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new SharePwdModule_ProvideModelFactory(
        module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  /**
   * Calls provideModel with concrete dependencies instead of providers and keeps the same non-null
   * requirement.
   */
  public static SharePwdContract.Model proxyProvideModel(
      SharePwdModule instance, ApiService apiService, SPUtils spUtils, ACache aCache) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService, spUtils, aCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
