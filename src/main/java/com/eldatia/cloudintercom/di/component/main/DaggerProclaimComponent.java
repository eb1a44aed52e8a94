/*
 * Wires the dependencies for ProclaimActivity. Builder must receive a ProclaimModule and an
 * AppComponent before build, and both are checked there. initialize creates lazy lookups for
 * ApiService, SPUtils and ACache on the AppComponent and hands them to the module's model factory.
 * It also wraps the model and view factories so that each is made at most once per component.
 * inject combines a freshly built presenter with the AppComponent's SPUtils and writes both into
 * the activity.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.ProclaimModule;
import com.eldatia.cloudintercom.di.module.main.ProclaimModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.main.ProclaimModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.main.ProclaimContract;
import com.eldatia.cloudintercom.mvp.presenter.main.ProclaimPresenter;
import com.eldatia.cloudintercom.ui.activity.main.ProclaimActivity;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProclaimComponent implements ProclaimComponent {
  private AppComponent appComponent;

  private Provider<ProclaimContract.Model> provideModelProvider;

  private Provider<ProclaimContract.View> provideViewProvider;

  private ApiServiceProvider getApiServiceProvider;

  private SPUtilsProvider getSpUtilProvider;

  private ACacheProvider getACacheProvider;

  private DaggerProclaimComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Not cached itself: each call constructs another ProclaimPresenter around the single Model and
   * View held by this component's providers.
   */
  private ProclaimPresenter getProclaimPresenter() {
    return new ProclaimPresenter(provideModelProvider.get(), provideViewProvider.get());
  }

  /**
   * Order matters because ProclaimModule_ProvideModelFactory.create consumes the three lookup
   * providers. The builder's module and AppComponent are already known to be non-null at this
   * point, because build checked them.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);

    this.getSpUtilProvider = new SPUtilsProvider(builder.appComponent);

    this.getACacheProvider = new ACacheProvider(builder.appComponent);

    this.provideModelProvider =
        DoubleCheck.provider(
            ProclaimModule_ProvideModelFactory.create(
                builder.proclaimModule,
                getApiServiceProvider,
                getSpUtilProvider,
                getACacheProvider));

    // The view factory needs only the module; DoubleCheck ensures repeated gets return the first
    // view created.
    this.provideViewProvider =
        DoubleCheck.provider(ProclaimModule_ProvideViewFactory.create(builder.proclaimModule));

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ProclaimActivity activity) {
    injectProclaimActivity(activity);
  }

  private ProclaimActivity injectProclaimActivity(ProclaimActivity instance) {
    // Builds the presenter before setting SPUtils, so any failure while creating the model or view
    // surfaces before mSPUtils is touched.
    BaseActivity_MembersInjector.injectMPresenter(instance, getProclaimPresenter());
    BaseActivity_MembersInjector.injectMSPUtils(
        instance,
        Preconditions.checkNotNull(
            appComponent.getSpUtil(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ProclaimModule proclaimModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks the module first and then the AppComponent, so when both are missing the exception
     * names ProclaimModule.
     */
    public ProclaimComponent build() {
      if (proclaimModule == null) {
        throw new IllegalStateException(ProclaimModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProclaimComponent(this);
    }

    public Builder proclaimModule(ProclaimModule proclaimModule) {
      this.proclaimModule = Preconditions.checkNotNull(proclaimModule);
      return this;
    }

    /**
     * Setting this again before build replaces the earlier value; only the last non-null
     * AppComponent is used.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class ApiServiceProvider implements Provider<ApiService> {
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
   * Delegates to getSpUtil on every call, rejecting a null result with a NullPointerException. The
   * instance is only reused when the caller caches it.
   */
  private static class SPUtilsProvider implements Provider<SPUtils> {
    private final AppComponent appComponent;

    SPUtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SPUtils get() {
      return Preconditions.checkNotNull(
          appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for ACache: no storage of its own, just a null-checked pass-through to the
   * AppComponent.
   */
  private static class ACacheProvider implements Provider<ACache> {
    private final AppComponent appComponent;

    ACacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ACache get() {
      return Preconditions.checkNotNull(
          appComponent.getACache(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
