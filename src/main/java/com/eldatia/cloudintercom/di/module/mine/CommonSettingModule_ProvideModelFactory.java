/*
 * Presents CommonSettingModule.provideModel as a Dagger Factory of CommonSettingContract.Model.
 * The factory keeps the module and a Provider for each of ApiService, SPUtils and ACache. get()
 * pulls one value from each provider and passes them on to the module. proxyProvideModel covers
 * callers that already hold those three objects.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.mine.CommonSettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonSettingModule_ProvideModelFactory implements Factory<CommonSettingContract.Model> {
    private final CommonSettingModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<SPUtils> spUtilsProvider;
    private final Provider<ACache> aCacheProvider;

    public CommonSettingModule_ProvideModelFactory(CommonSettingModule module, Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.spUtilsProvider = spUtilsProvider;
        this.aCacheProvider = aCacheProvider;
    }

    @Override
    public CommonSettingContract.Model get() {
        // Providers are consulted anew on each call, left to right: ApiService, SPUtils, ACache.
        // Nothing is cached here, so every call produces another model. A null returned by the
        // module throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor; storing the providers does not invoke them.
     */
    public static CommonSettingModule_ProvideModelFactory create(CommonSettingModule module, Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
        return new CommonSettingModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider, aCacheProvider);
    }

    /**
     * Same construction and null check as get(), but with dependencies passed in directly.
     */
    public static CommonSettingContract.Model proxyProvideModel(CommonSettingModule instance, ApiService apiService, SPUtils spUtils, ACache aCache) {
        return Preconditions.checkNotNull(instance.provideModel(apiService, spUtils, aCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
