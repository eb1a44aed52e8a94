/*
 * Wraps EditMemberModule.provideModel as a Dagger Factory for EditMemberContract.Model. Alongside
 * the module it keeps a Provider for each of ApiService, SPUtils and ACache. get() obtains one
 * value from every provider and hands the three to the module. proxyProvideModel serves callers
 * that already own the dependencies.
 */
package com.eldatia.cloudintercom.di.module.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.mvp.contract.mine.EditMemberContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditMemberModule_ProvideModelFactory implements Factory<EditMemberContract.Model> {
    private final EditMemberModule module;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<SPUtils> spUtilsProvider;
    private final Provider<ACache> aCacheProvider;

    public EditMemberModule_ProvideModelFactory(EditMemberModule module, Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.spUtilsProvider = spUtilsProvider;
        this.aCacheProvider = aCacheProvider;
    }

    @Override
    public EditMemberContract.Model get() {
        // The providers are called on every request in the order ApiService, SPUtils, ACache. No
        // caching happens here, so each call returns a new model. A null from the module throws
        // NullPointerException with the message below.
        return Preconditions.checkNotNull(
                module.provideModel(apiServiceProvider.get(), spUtilsProvider.get(), aCacheProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut to the constructor; providers are saved and first used in get().
     */
    public static EditMemberModule_ProvideModelFactory create(EditMemberModule module, Provider<ApiService> apiServiceProvider, Provider<SPUtils> spUtilsProvider, Provider<ACache> aCacheProvider) {
        return new EditMemberModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider, aCacheProvider);
    }

    /**
     * Skips the providers and takes the dependencies as given, with the same null check.
     */
    public static EditMemberContract.Model proxyProvideModel(EditMemberModule instance, ApiService apiService, SPUtils spUtils, ACache aCache) {
        return Preconditions.checkNotNull(instance.provideModel(apiService, spUtils, aCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
