/*
 * Exposes FeedBackModule.provideModel as a Dagger Factory for FeedBackContract.Model. It holds the
 * module and a Provider for each of ApiService, SPUtils and ACache. get() gathers one value from
 * each provider and passes them to the module. proxyProvideModel is for callers with the
 * dependencies already in hand.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.mine.FeedBackContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedBackModule_ProvideModelFactory implements Factory<FeedBackContract.Model> {
    private final FeedBackModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<SPUtils> spUtilsProvider;
    private final Provider<ACache> aCacheProvider;

    public FeedBackModule_ProvideModelFactory(FeedBackModule module, Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.spUtilsProvider = spUtilsProvider;
        this.aCacheProvider = aCacheProvider;
    }

    @Override
    public FeedBackContract.Model get() {
        // Each call asks the providers again, ApiService then SPUtils then ACache, and returns a
        // newly built model, since nothing is cached here. A null result throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static equivalent of the constructor; no provider is called until get().
     */
    public static FeedBackModule_ProvideModelFactory create(FeedBackModule module, Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
        return new FeedBackModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider, aCacheProvider);
    }

    /**
     * Uses the supplied dependencies directly and applies the same null check.
     */
    public static FeedBackContract.Model proxyProvideModel(FeedBackModule instance, ApiService apiService, SPUtils spUtils, ACache aCache) {
        return Preconditions.checkNotNull(instance.provideModel(apiService, spUtils, aCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
