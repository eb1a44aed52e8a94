/*
 * Adapts HelpModule.provideModel to Dagger's Factory interface for HelpContract.Model. It keeps
 * the module plus one Provider for each of ApiService, SPUtils and ACache. get() reads a value
 * from each provider and lets the module build the model. proxyProvideModel offers the same build
 * for callers holding the dependencies.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.mine.HelpContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelpModule_ProvideModelFactory implements Factory<HelpContract.Model> {
    private final HelpModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<SPUtils> spUtilsProvider;
    private final Provider<ACache> aCacheProvider;

    public HelpModule_ProvideModelFactory(HelpModule module, Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.spUtilsProvider = spUtilsProvider;
        this.aCacheProvider = aCacheProvider;
    }

    @Override
    public HelpContract.Model get() {
        // Providers are queried on every call in argument order: ApiService, SPUtils, ACache.
        // Nothing is cached here, so each call gives a new model. A null from the module throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static HelpModule_ProvideModelFactory create(HelpModule module, Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
        return new HelpModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider, aCacheProvider);
    }

    /**
     * Takes dependencies directly rather than via providers, with the same null check.
     */
    public static HelpContract.Model proxyProvideModel(HelpModule instance, ApiService apiService, SPUtils spUtils, ACache aCache) {
        return Preconditions.checkNotNull(instance.provideModel(apiService, spUtils, aCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
