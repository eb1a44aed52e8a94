/*
 * Adapts ChangePwdModule.provideModel to Dagger's Factory interface for ChangePwdContract.Model.
 * The module is held alongside a Provider for each of ApiService, SPUtils and ACache. get() draws
 * one value from each provider and hands them to the module. proxyProvideModel offers the same
 * path for callers with ready-made dependencies.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.mine.ChangePwdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePwdModule_ProvideModelFactory implements Factory<ChangePwdContract.Model> {
    private final ChangePwdModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<SPUtils> spUtilsProvider;
    private final Provider<ACache> aCacheProvider;

    public ChangePwdModule_ProvideModelFactory(ChangePwdModule module, Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.spUtilsProvider = spUtilsProvider;
        this.aCacheProvider = aCacheProvider;
    }

    @Override
    public ChangePwdContract.Model get() {
        // Each call queries the providers afresh, ApiService first, then SPUtils, then ACache, and
        // returns a newly built model. A null result raises NullPointerException carrying the
        // message below.
        return Preconditions.checkNotNull(
                module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static wrapper around the constructor; providers are kept, not called, so nothing is built
     * until get() runs.
     */
    public static ChangePwdModule_ProvideModelFactory create(ChangePwdModule module, Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
        return new ChangePwdModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider, aCacheProvider);
    }

    /**
     * Bypasses the providers and applies the same null check to the module's result.
     */
    public static ChangePwdContract.Model proxyProvideModel(ChangePwdModule instance, ApiService apiService, SPUtils spUtils, ACache aCache) {
        return Preconditions.checkNotNull(instance.provideModel(apiService, spUtils, aCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
