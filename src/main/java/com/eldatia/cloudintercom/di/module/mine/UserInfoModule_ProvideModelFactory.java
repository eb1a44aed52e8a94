/*
 * Supplies UserInfoContract.Model objects by calling UserInfoModule.provideModel, which builds a
 * UserInfoModel. get() draws ApiService, SPUtils and ACache from the stored providers each time
 * and passes them in that order. proxyProvideModel accepts the three objects directly.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.mine.UserInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInfoModule_ProvideModelFactory implements Factory<UserInfoContract.Model> {
  /**
   * Must be set before get(), since a null module fails there with NullPointerException.
   */
  private final UserInfoModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public UserInfoModule_ProvideModelFactory(
      UserInfoModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  @Override
  public UserInfoContract.Model get() {
    // Nothing is kept between calls, so every get() builds a new UserInfoModel. A null result
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static UserInfoModule_ProvideModelFactory create(
      UserInfoModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    return new UserInfoModule_ProvideModelFactory(
        module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  /**
   * Skips the providers but applies the same null check as get().
   */
  public static UserInfoContract.Model proxyProvideModel(
      UserInfoModule instance,
      ApiService apiService,
      SPUtils SPUtils,
      ACache aCache) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService, SPUtils, aCache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
