/*
 * Dagger Factory for the login model. It keeps a LoginModule and providers for ApiService and
 * SPUtils. On each get() it takes one instance from each provider, passes them to provideModel on
 * that module and rejects a null result. create() wraps construction, and proxyProvideModel makes
 * the same checked call with values the caller supplies.
 */
package com.eldatia.cloudintercom.di.module.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.mvp.contract.login.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideModelFactory implements Factory<LoginContract.Model> {
  private final LoginModule module;

  /**
   * Values are pulled only when get() is called.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<SPUtils> spUtilsProvider;

  public LoginModule_ProvideModelFactory(
      LoginModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider) {
    this.module = module;
    this.apiServiceProvider = apiServiceProvider;
    this.spUtilsProvider = spUtilsProvider;
  }

  @Override
  public LoginContract.Model get() {
    // ApiService is obtained first, then SPUtils; a null model fails with NullPointerException and
    // this message.
    return Preconditions.checkNotNull(
        module.provideModel(apiServiceProvider.get(), spUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginModule_ProvideModelFactory create(
      LoginModule module,
      Provider<ApiService> apiServiceProvider,
      Provider<SPUtils> spUtilsProvider) {
    return new LoginModule_ProvideModelFactory(module, apiServiceProvider, spUtilsProvider);
  }

  /**
   * Skips the providers; the caller passes the module and both dependencies.
   */
  public static LoginContract.Model proxyProvideModel(
      LoginModule instance, ApiService apiService, SPUtils spUtils) {
    return Preconditions.checkNotNull(
        instance.provideModel(apiService, spUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
