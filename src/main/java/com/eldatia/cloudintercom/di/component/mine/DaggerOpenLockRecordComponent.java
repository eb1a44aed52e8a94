/*
 * Supplies OpenLockRecordActivity with its presenter and SPUtils. The Builder requires an
 * OpenLockRecordModule and an AppComponent, and initialize connects AppComponent-backed providers
 * for ApiService, SPUtils and ACache to the module's model factory. DoubleCheck wrappers make the
 * model and view singletons within each component instance, while the presenter is rebuilt on
 * every injection. The activity receives its fields through BaseActivity_MembersInjector, and any
 * null returned by the AppComponent surfaces as a NullPointerException.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.OpenLockRecordModule;
import com.eldatia.cloudintercom.di.module.mine.OpenLockRecordModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.mine.OpenLockRecordModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.mine.OpenLockRecordContract;
import com.eldatia.cloudintercom.mvp.presenter.mine.OpenLockRecordPresenter;
import com.eldatia.cloudintercom.ui.activity.mine.OpenLockRecordActivity;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOpenLockRecordComponent implements OpenLockRecordComponent {
  /**
   * Both the model and view providers are memoized. The model provider depends on the three
   * provider fields that follow.
   */
  private Provider<OpenLockRecordContract.Model> provideModelProvider;
  private Provider<OpenLockRecordContract.View> provideViewProvider;

  private ApiServiceProvider getApiServiceProvider;

  private SPUtilsProvider getSpUtilProvider;

  private ACacheProvider getACacheProvider;

  private AppComponent appComponent;

  private DaggerOpenLockRecordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter per call, built over whichever model and view the memoized providers already
   * hold.
   */
  private OpenLockRecordPresenter getOpenLockRecordPresenter() {
    return new OpenLockRecordPresenter(provideModelProvider.get(), provideViewProvider.get());
  }

  /**
   * Assignment order matters: the model factory captures the three provider fields, so creating it
   * earlier would hand it nulls.
   */
  private void initialize(final Builder builder) {
    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.getSpUtilProvider = new SPUtilsProvider(builder.appComponent);
    this.getACacheProvider = new ACacheProvider(builder.appComponent);
    // Nothing is fetched from the AppComponent here; the ApiService, SPUtils and ACache lookups
    // run only when the model is first requested.
    this.provideModelProvider =
        DoubleCheck.provider(
            OpenLockRecordModule_ProvideModelFactory.create(
                builder.openLockRecordModule,
                getApiServiceProvider,
                getSpUtilProvider,
                getACacheProvider));
    this.provideViewProvider =
        DoubleCheck.provider(
            OpenLockRecordModule_ProvideViewFactory.create(
                builder.openLockRecordModule));
    // Retained for the getSpUtil call in injectOpenLockRecordActivity, which bypasses the SPUtils
    // provider.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(OpenLockRecordActivity activity) {
    injectOpenLockRecordActivity(activity);
  }

  private OpenLockRecordActivity injectOpenLockRecordActivity(
      OpenLockRecordActivity instance) {
    // Creating the presenter here is the first point where the model factory runs, if no earlier
    // injection on this component has triggered it.
    BaseActivity_MembersInjector.injectMPresenter(instance, getOpenLockRecordPresenter());
    BaseActivity_MembersInjector.injectMSPUtils(
        instance,
        Preconditions.checkNotNull(
            appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Null arguments fail in the setters. Forgetting a setter fails in build with
   * IllegalStateException, checking the module first and then the AppComponent.
   */
  public static final class Builder {
    private OpenLockRecordModule openLockRecordModule;

    private AppComponent appComponent;

    private Builder() {}

    public OpenLockRecordComponent build() {
      if (openLockRecordModule == null) {
        throw new IllegalStateException(
            OpenLockRecordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOpenLockRecordComponent(this);
    }

    public Builder openLockRecordModule(OpenLockRecordModule openLockRecordModule) {
      this.openLockRecordModule = Preconditions.checkNotNull(openLockRecordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Bridges AppComponent.getApiService into a Provider. It calls through on every get and throws
   * NullPointerException with the message shown if the result is null.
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

  /**
   * Same bridge for SPUtils, used only as input to the model factory.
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
   * Same bridge for ACache. None of these three provider classes caches its result.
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
