/*
 * Exposes AddMemberModule.provideModel as a Dagger Factory for AddMemberContract.Model. It keeps
 * the module and one Provider each for ApiService, SPUtils and ACache. get() asks every provider
 * for a value and passes all three to the module. The static proxyProvideModel serves callers that
 * already hold the dependencies.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.mine.AddMemberContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddMemberModule_ProvideModelFactory implements Factory<AddMemberContract.Model> {
    private final AddMemberModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<SPUtils> spUtilsProvider;
    private final Provider<ACache> aCacheProvider;

    public AddMemberModule_ProvideModelFactory(AddMemberModule module, Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.spUtilsProvider = spUtilsProvider;
        this.aCacheProvider = aCacheProvider;
    }

    @Override
    public AddMemberContract.Model get() {
        // Providers are queried on every call, in argument order: ApiService, then SPUtils, then
        // ACache. Nothing is cached here, so each call yields a new model. A null from the module
        // throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shorthand for the constructor; the providers are only stored, so no dependency is
     * built until get().
     */
    public static AddMemberModule_ProvideModelFactory create(AddMemberModule module, Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
        return new AddMemberModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider, aCacheProvider);
    }

    /**
     * Takes dependencies directly instead of through providers, with the same null check as get().
     */
    public static AddMemberContract.Model proxyProvideModel(AddMemberModule instance, ApiService apiService, SPUtils spUtils, ACache aCache) {
        return Preconditions.checkNotNull(instance.provideModel(apiService, spUtils, aCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
