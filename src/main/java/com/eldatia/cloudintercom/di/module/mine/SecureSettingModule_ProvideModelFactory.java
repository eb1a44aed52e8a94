/*
 * Produces SecureSettingContract.Model objects by delegating to SecureSettingModule.provideModel,
 * which constructs a SecureSettingModel. The constructor or create records the module and three
 * providers. get() asks each provider for its object on every call and passes ApiService, SPUtils
 * and ACache in that order. proxyProvideModel performs the same call with ready objects.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.mine.SecureSettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecureSettingModule_ProvideModelFactory
    implements Factory<SecureSettingContract.Model> {
  private final SecureSettingModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public SecureSettingModule_ProvideModelFactory(
      SecureSettingModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  @Override
  public SecureSettingContract.Model get() {
    // Each call creates a new SecureSettingModel because this class keeps none. A null return
    // makes checkNotNull throw NullPointerException.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static SecureSettingModule_ProvideModelFactory create(
      SecureSettingModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new SecureSettingModule_ProvideModelFactory(
        module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  /**
   * No providers are involved: the caller's arguments reach provideModel unchanged and face the
   * same null check.
   */
  public static SecureSettingContract.Model proxyProvideModel(
      SecureSettingModule instance,
      ApiService apiService,
      SPUtils SPUtils,
      ACache aCache) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService, SPUtils, aCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
