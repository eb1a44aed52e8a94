/*
 * Turns ChooseNotCallModule.provideModel into a Dagger Factory for ChooseNotCallContract.Model. It
 * stores the module plus one Provider per dependency: ApiService, SPUtils and ACache. get() takes
 * a value from each provider and lets the module build the model. proxyProvideModel is the direct
 * route for callers that already have the three dependencies.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.mine.ChooseNotCallContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChooseNotCallModule_ProvideModelFactory implements Factory<ChooseNotCallContract.Model> {
    private final ChooseNotCallModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<SPUtils> spUtilsProvider;
    private final Provider<ACache> aCacheProvider;

    public ChooseNotCallModule_ProvideModelFactory(ChooseNotCallModule module, Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.spUtilsProvider = spUtilsProvider;
        this.aCacheProvider = aCacheProvider;
    }

    @Override
    public ChooseNotCallContract.Model get() {
        // The providers are asked again on every call, in the order ApiService, SPUtils, ACache.
        // No instance is cached here, so each call returns a new model. A null from the module
        // triggers NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static alias of the constructor; the providers are kept unused until get().
     */
    public static ChooseNotCallModule_ProvideModelFactory create(ChooseNotCallModule module, Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
        return new ChooseNotCallModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider, aCacheProvider);
    }

    /**
     * Accepts the dependencies themselves rather than providers and enforces the same non-null
     * result.
     */
    public static ChooseNotCallContract.Model proxyProvideModel(ChooseNotCallModule instance, ApiService apiService, SPUtils spUtils, ACache aCache) {
        return Preconditions.checkNotNull(instance.provideModel(apiService, spUtils, aCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
