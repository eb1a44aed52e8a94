/*
 * Wires the dependencies for OpenEntranceRecordActivity. A Builder collects an
 * OpenEntranceRecordModule and an AppComponent, and the private constructor turns them into
 * providers. inject then gives the activity a new presenter and the SPUtils taken from the
 * AppComponent. The ApiService, SPUtils and ACache providers query the AppComponent on each get
 * and feed the module's model factory. The model and the view are each cached once per component
 * instance by DoubleCheck, so every inject call on one component shares them.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.OpenEntranceRecordModule;
import com.eldatia.cloudintercom.di.module.main.OpenEntranceRecordModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.main.OpenEntranceRecordModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.main.OpenEntranceRecordContract;
import com.eldatia.cloudintercom.mvp.presenter.main.OpenEntranceRecordPresenter;
import com.eldatia.cloudintercom.ui.activity.main.OpenEntranceRecordActivity;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOpenEntranceRecordComponent implements OpenEntranceRecordComponent {
  private AppComponent appComponent;

  private Provider<OpenEntranceRecordContract.Model> provideModelProvider;

  private Provider<OpenEntranceRecordContract.View> provideViewProvider;

  private ApiServiceProvider getApiServiceProvider;

  private SPUtilsProvider getSpUtilProvider;

  private ACacheProvider getACacheProvider;

  private DaggerOpenEntranceRecordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on each call, but both arguments come from DoubleCheck-wrapped
   * providers. If two activities are injected from this component, they get two presenters that
   * share one Model and one View.
   */
  private OpenEntranceRecordPresenter getOpenEntranceRecordPresenter() {
    return new OpenEntranceRecordPresenter(provideModelProvider.get(), provideViewProvider.get());
  }

  /**
   * The three AppComponent-backed providers must exist before the model provider, because the
   * model factory takes them as arguments. They are passed as providers, not values, so the
   * AppComponent is only queried when the model is first requested.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);

    this.getSpUtilProvider = new SPUtilsProvider(builder.appComponent);

    this.getACacheProvider = new ACacheProvider(builder.appComponent);

    // DoubleCheck makes the first get create the model and every later get return that same
    // instance.
    this.provideModelProvider =
        DoubleCheck.provider(
            OpenEntranceRecordModule_ProvideModelFactory.create(
                builder.openEntranceRecordModule,
                getApiServiceProvider,
                getSpUtilProvider,
                getACacheProvider));

    this.provideViewProvider =
        DoubleCheck.provider(
            OpenEntranceRecordModule_ProvideViewFactory.create(builder.openEntranceRecordModule));

    // Stored for inject, which reads SPUtils directly from the AppComponent rather than through
    // getSpUtilProvider.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(OpenEntranceRecordActivity activity) {
    injectOpenEntranceRecordActivity(activity);
  }

  private OpenEntranceRecordActivity injectOpenEntranceRecordActivity(
      OpenEntranceRecordActivity instance) {
    // The presenter is set first, then mSPUtils. If the AppComponent returns null for SPUtils,
    // injection stops with a NullPointerException carrying the given message.
    BaseActivity_MembersInjector.injectMPresenter(instance, getOpenEntranceRecordPresenter());
    BaseActivity_MembersInjector.injectMSPUtils(
        instance,
        Preconditions.checkNotNull(
            appComponent.getSpUtil(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private OpenEntranceRecordModule openEntranceRecordModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * If either dependency was never supplied, this throws IllegalStateException naming the
     * missing type, and no component is created.
     */
    public OpenEntranceRecordComponent build() {
      if (openEntranceRecordModule == null) {
        throw new IllegalStateException(
            OpenEntranceRecordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOpenEntranceRecordComponent(this);
    }

    public Builder openEntranceRecordModule(OpenEntranceRecordModule openEntranceRecordModule) {
      // A null argument fails here with NullPointerException, so build only has to catch a setter
      // that was never called.
      this.openEntranceRecordModule = Preconditions.checkNotNull(openEntranceRecordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks the AppComponent for the ApiService on every get and throws NullPointerException on a
   * null result. Any reuse comes from the cached model that consumes it.
   */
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
