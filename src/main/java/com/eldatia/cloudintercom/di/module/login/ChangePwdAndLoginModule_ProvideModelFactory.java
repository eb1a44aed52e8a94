/*
 * Dagger Factory for the change-password-and-login model. It keeps the module and providers for
 * ApiService and SPUtils. At each get() it pulls one instance from each provider, passes them to
 * provideModel and refuses a null result. create() wraps the constructor, and proxyProvideModel
 * makes the same call with instances the caller already holds.
 */
package com.eldatia.cloudintercom.di.module.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.login.ChangePwdAndLoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChangePwdAndLoginModule_ProvideModelFactory
    implements Factory<ChangePwdAndLoginContract.Model> {
  private final ChangePwdAndLoginModule module;

  /**
   * Providers are only asked for values inside get(), not when the factory is built.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  public ChangePwdAndLoginModule_ProvideModelFactory(
      ChangePwdAndLoginModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
  }

  @Override
  public ChangePwdAndLoginContract.Model get() {
    // ApiService is fetched before SPUtils; a null model throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangePwdAndLoginModule_ProvideModelFactory create(
      ChangePwdAndLoginModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider) {
    return new ChangePwdAndLoginModule_ProvideModelFactory(
        module, apiServiceProvider, spUtilsProvider);
  }

  /**
   * Bypasses both providers, so the caller is responsible for the two dependencies.
   */
  public static ChangePwdAndLoginContract.Model proxyProvideModel(
      ChangePwdAndLoginModule instance, ApiService apiService, SPUtils spUtils) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService, spUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
