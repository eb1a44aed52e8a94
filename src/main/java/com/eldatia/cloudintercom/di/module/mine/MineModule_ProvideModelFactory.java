/*
 * Supplies MineContract.Model objects by calling MineModule.provideModel, which builds a
 * MineModel. On each call, get() fetches ApiService, SPUtils and ACache from the stored providers
 * and passes them in that order. proxyProvideModel takes the three objects directly.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.mine.MineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MineModule_ProvideModelFactory implements Factory<MineContract.Model> {
  /**
   * Must be set before get(), since a null module fails there with NullPointerException.
   */
  private final MineModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public MineModule_ProvideModelFactory(
      MineModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  @Override
  public MineContract.Model get() {
    // Nothing is cached, so each call yields a new MineModel. A null return would throw
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same result as the constructor.
   */
  public static MineModule_ProvideModelFactory create(
      MineModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new MineModule_ProvideModelFactory(
        module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  /**
   * Bypasses the providers, but the null check matches get().
   */
  public static MineContract.Model proxyProvideModel(
      MineModule instance, ApiService api, SPUtils spUtils, ACache aCache) {
    return Preconditions.checkNotNull(
        instance.provideModel(api, spUtils, aCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
