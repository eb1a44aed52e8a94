/*
 * Wires SplashActivity: inject creates a SplashPresenter from a model and a view cached per
 * component instance by DoubleCheck, then sets the AppComponent's SPUtils. SplashModule supplies
 * the view and the model, and the model receives ApiService and SPUtils through two forwarding
 * providers that ask the AppComponent on each call.
 */
package com.eldatia.cloudintercom.di.component.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.login.SplashModule;
import com.eldatia.cloudintercom.di.module.login.SplashModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.login.SplashModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.login.SplashContract;
import com.eldatia.cloudintercom.mvp.presenter.login.SplashPresenter;
import com.eldatia.cloudintercom.ui.activity.login.SplashActivity;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  /**
   * Stored after the providers are built and used only by injectSplashActivity.
   */
  private AppComponent appComponent;

  /**
   * Wrapped in DoubleCheck, so the first get creates the model and later ones reuse it within this
   * component.
   */
  private Provider<SplashContract.Model> provideModelProvider;

  private Provider<SplashContract.View> provideViewProvider;

  /**
   * Forwarders without caching; each get asks the AppComponent again.
   */
  private ApiServiceProvider getApiServiceProvider;

  private SpUtilProvider getSpUtilProvider;

  private DaggerSplashComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter each call; two injected activities share the model and view but not the
   * presenter.
   */
  private SplashPresenter getSplashPresenter() {
    return new SplashPresenter(
        provideModelProvider.get(), provideViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Created before the model provider, which is given them; creating them after would hand it
    // nulls.
    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.getSpUtilProvider = new SpUtilProvider(builder.appComponent);
    this.provideModelProvider =
        DoubleCheck.provider(
            SplashModule_ProvideModelFactory.create(
                builder.splashModule, getApiServiceProvider, getSpUtilProvider));
    // Takes only the module, so its position relative to the model provider does not matter.
    this.provideViewProvider =
        DoubleCheck.provider(
            SplashModule_ProvideViewFactory.create(builder.splashModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  /**
   * Returns the same activity it received; inject ignores the return value.
   */
  private SplashActivity injectSplashActivity(
      SplashActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSplashPresenter());
    BaseActivity_MembersInjector.injectMSPUtils(
        instance,
        Preconditions.checkNotNull(
            appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public SplashComponent build() {
      // Checked in the order splash module then AppComponent, so with both missing the error names
      // SplashModule.
      if (splashModule == null) {
        throw new IllegalStateException(
            SplashModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(this);
    }

    /**
     * Null is rejected at once; calling again replaces the earlier module.
     */
    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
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
      // Throws NullPointerException with this message if the AppComponent returns null.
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
      // Same check for SPUtils, done on every get.
      return Preconditions.checkNotNull(
          appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
