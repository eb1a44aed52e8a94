/*
 * Builds and injects the object graph for SignupAndLoginActivity. A Builder supplies a
 * SignupAndLoginModule and an AppComponent, initialize links the providers, and inject sets a
 * fresh presenter and SPUtils on the activity. Model and view are each created at most once per
 * component through DoubleCheck. Application objects are delegated to AppComponent at call time,
 * and any null it returns ends in a NullPointerException.
 */
package com.eldatia.cloudintercom.di.component.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.login.SignupAndLoginModule;
import com.eldatia.cloudintercom.di.module.login.SignupAndLoginModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.login.SignupAndLoginModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.login.SignupAndLoginContract;
import com.eldatia.cloudintercom.mvp.presenter.login.SignupAndLoginPresenter;
import com.eldatia.cloudintercom.ui.activity.login.SignupAndLoginActivity;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSignupAndLoginComponent implements SignupAndLoginComponent {
  /**
   * Used by inject to obtain SPUtils; the model gets SPUtils via getSpUtilProvider instead.
   */
  private AppComponent appComponent;

  /**
   * Memoized by DoubleCheck, so the module's model method runs once however many activities this
   * component injects.
   */
  private Provider<SignupAndLoginContract.Model> provideModelProvider;

  private Provider<SignupAndLoginContract.View> provideViewProvider;

  private ApiServiceProvider getApiServiceProvider;

  private SpUtilProvider getSpUtilProvider;

  private DaggerSignupAndLoginComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter per call, built over the one memoized model and view held by this component.
   */
  private SignupAndLoginPresenter getSignupAndLoginPresenter() {
    return new SignupAndLoginPresenter(
        provideModelProvider.get(), provideViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.getSpUtilProvider = new SpUtilProvider(builder.appComponent);
    this.provideModelProvider =
        DoubleCheck.provider(
            SignupAndLoginModule_ProvideModelFactory.create(
                builder.signupAndLoginModule, getApiServiceProvider, getSpUtilProvider));
    this.provideViewProvider =
        DoubleCheck.provider(
            SignupAndLoginModule_ProvideViewFactory.create(builder.signupAndLoginModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SignupAndLoginActivity activity) {
    injectSignupAndLoginActivity(activity);
  }

  private SignupAndLoginActivity injectSignupAndLoginActivity(SignupAndLoginActivity instance) {
    // After this method, the activity has both mPresenter and mSPUtils set. A null SPUtils aborts
    // with a NullPointerException once the presenter is in place.
    BaseActivity_MembersInjector.injectMPresenter(instance, getSignupAndLoginPresenter());
    BaseActivity_MembersInjector.injectMSPUtils(
        instance,
        Preconditions.checkNotNull(
            appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private SignupAndLoginModule signupAndLoginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Fails with IllegalStateException if either the module or AppComponent was never set; the
     * module is checked first.
     */
    public SignupAndLoginComponent build() {
      if (signupAndLoginModule == null) {
        throw new IllegalStateException(
            SignupAndLoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSignupAndLoginComponent(this);
    }

    /**
     * Null triggers a NullPointerException right away; repeated calls overwrite the earlier
     * module.
     */
    public Builder signupAndLoginModule(SignupAndLoginModule signupAndLoginModule) {
      this.signupAndLoginModule = Preconditions.checkNotNull(signupAndLoginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks AppComponent for ApiService on every get; no value is cached here.
   */
  private static class ApiServiceProvider
      implements Provider<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(
          appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * SPUtils counterpart of ApiServiceProvider.
   */
  private static class SpUtilProvider implements Provider<SPUtils> {
    private final AppComponent appComponent;

    SpUtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SPUtils get() {
      return Preconditions.checkNotNull(
          appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
