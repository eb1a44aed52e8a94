/*
 * Wires LoginActivity: inject gives it a new LoginPresenter and the shared SPUtils. The
 * presenter's model and view come from LoginModule through DoubleCheck providers, so every
 * presenter made by one component instance shares one model and one view, while ApiService and
 * SPUtils are fetched from the AppComponent on each request through the small adapter providers at
 * the end.
 */
package com.eldatia.cloudintercom.di.component.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.login.LoginModule;
import com.eldatia.cloudintercom.di.module.login.LoginModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.login.LoginModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.login.LoginContract;
import com.eldatia.cloudintercom.mvp.presenter.login.LoginPresenter;
import com.eldatia.cloudintercom.ui.activity.login.LoginActivity;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Kept for injecting SPUtils into the activity; assigned last in initialize, after the providers
   * that also capture it.
   */
  private AppComponent appComponent;

  private Provider<LoginContract.Model> provideModelProvider;

  private Provider<LoginContract.View> provideViewProvider;

  /**
   * These two adapters forward to the AppComponent each time get is called, without caching; the
   * AppComponent's own providers supply the single instances.
   */
  private ApiServiceProvider getApiServiceProvider;

  private SpUtilProvider getSpUtilProvider;

  private DaggerLoginComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called once per inject, so injecting two activities gives them separate presenters over the
   * same model and view.
   */
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(
        provideModelProvider.get(), provideViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The adapters come first because the model factory below takes them as arguments.
    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.getSpUtilProvider = new SpUtilProvider(builder.appComponent);
    this.provideModelProvider =
        DoubleCheck.provider(
            LoginModule_ProvideModelFactory.create(
                builder.loginModule, getApiServiceProvider, getSpUtilProvider));
    this.provideViewProvider =
        DoubleCheck.provider(
            LoginModule_ProvideViewFactory.create(builder.loginModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  private LoginActivity injectLoginActivity(
      LoginActivity instance) {
    // The presenter is set first, then SPUtils; a null SPUtils from the AppComponent throws
    // NullPointerException with the given message.
    BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    BaseActivity_MembersInjector.injectMSPUtils(
        instance,
        Preconditions.checkNotNull(
            appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public LoginComponent build() {
      // Both modules are required; a missing one fails here with IllegalStateException rather than
      // later inside initialize.
      if (loginModule == null) {
        throw new IllegalStateException(
            LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * Passing null throws NullPointerException immediately.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ApiServiceProvider
      implements Provider<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      // Checked on every get, so a null from the AppComponent surfaces at the first injection that
      // needs it.
      return Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SpUtilProvider implements Provider<SPUtils> {
    private final AppComponent appComponent;

    SpUtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SPUtils get() {
      // Same null check as for ApiService.
      return Preconditions.checkNotNull(
          appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
