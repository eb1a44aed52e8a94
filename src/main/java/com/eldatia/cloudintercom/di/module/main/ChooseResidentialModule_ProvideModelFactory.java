/*
 * Wraps ChooseResidentialModule.provideModel as a Factory. Every get fetches ApiService, SPUtils
 * and ACache from their Providers in that order and calls the module with them. A null model is
 * refused with an exception. create builds an instance from the module and the three Providers.
 * proxyProvideModel calls the module directly with supplied objects under the same null guard. No
 * state other than the four final references is kept, so results are not memoised.
 */
package com.eldatia.cloudintercom.di.module.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.main.ChooseResidentialContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseResidentialModule_ProvideModelFactory implements Factory<ChooseResidentialContract.Model> {
  /**
   * Source of the model; the factory never reads its View field.
   */
  private final ChooseResidentialModule module;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  private final Provider<ACache> aCacheProvider;

  public ChooseResidentialModule_ProvideModelFactory(
      ChooseResidentialModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider,
      Provider<ACache> aCacheProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
    this.aCacheProvider = aCacheProvider;
  }

  @Override
  public ChooseResidentialContract.Model get() {
    // Arguments are resolved fresh on each get; a null return from provideModel fails here with a
    // NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChooseResidentialModule_ProvideModelFactory create(
      ChooseResidentialModule module, Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
    return new ChooseResidentialModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider, aCacheProvider);
  }

  public static ChooseResidentialContract.Model proxyProvideModel(ChooseResidentialModule instance,
      ApiService apiService, SPUtils spUtils, ACache aCache) {
    // Uses the given instances rather than Providers, with the identical non-null requirement on
    // the returned model.
    return Preconditions.checkNotNull(instance.provideModel(apiService, spUtils, aCache), "Cannot return null from a non-@Nullable @Provides method");
  }
}
