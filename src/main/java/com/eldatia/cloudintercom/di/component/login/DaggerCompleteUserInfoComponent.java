/*
 * Builds and injects the object graph for CompleteUserInfoActivity. Builder takes a
 * CompleteUserInfoModule and an AppComponent, initialize sets up the providers once, and inject
 * assigns a new presenter and SPUtils to the activity. Model and view are memoized per component,
 * so successive presenters from one component reuse them. ApiService and SPUtils are requested
 * from AppComponent only when needed, and a null result raises a NullPointerException.
 */
package com.eldatia.cloudintercom.di.component.login;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.login.CompleteUserInfoModule;
import com.eldatia.cloudintercom.di.module.login.CompleteUserInfoModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.login.CompleteUserInfoModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.login.CompleteUserInfoContract;
import com.eldatia.cloudintercom.mvp.presenter.login.CompleteUserInfoPresenter;
import com.eldatia.cloudintercom.ui.activity.login.CompleteUserInfoActivity;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCompleteUserInfoComponent implements CompleteUserInfoComponent {
  /**
   * Retained so inject can fetch SPUtils straight from AppComponent.
   */
  private AppComponent appComponent;

  /**
   * DoubleCheck makes the model factory run once per component; every later get returns the first
   * model.
   */
  private Provider<CompleteUserInfoContract.Model> provideModelProvider;

  private Provider<CompleteUserInfoContract.View> provideViewProvider;

  private ApiServiceProvider getApiServiceProvider;

  private SpUtilProvider getSpUtilProvider;

  private DaggerCompleteUserInfoComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new presenter each time, yet its model and view are the memoized instances, so
   * repeated injections share them.
   */
  private CompleteUserInfoPresenter getCompleteUserInfoPresenter() {
    return new CompleteUserInfoPresenter(
        provideModelProvider.get(), provideViewProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.getSpUtilProvider = new SpUtilProvider(builder.appComponent);
    this.provideModelProvider =
        DoubleCheck.provider(
            CompleteUserInfoModule_ProvideModelFactory.create(
                builder.completeUserInfoModule, getApiServiceProvider, getSpUtilProvider));
    this.provideViewProvider =
        DoubleCheck.provider(
            CompleteUserInfoModule_ProvideViewFactory.create(builder.completeUserInfoModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(CompleteUserInfoActivity activity) {
    injectCompleteUserInfoActivity(activity);
  }

  private CompleteUserInfoActivity injectCompleteUserInfoActivity(
      CompleteUserInfoActivity instance) {
    // Presenter injection happens before SPUtils injection. If AppComponent returns null SPUtils,
    // a NullPointerException is thrown and the activity keeps the presenter it already received.
    BaseActivity_MembersInjector.injectMPresenter(instance, getCompleteUserInfoPresenter());
    BaseActivity_MembersInjector.injectMSPUtils(
        instance,
        Preconditions.checkNotNull(
            appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private CompleteUserInfoModule completeUserInfoModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Each missing input throws IllegalStateException with its canonical class name and "must be
     * set"; the module is checked before AppComponent, so that is the order in which failures are
     * reported.
     */
    public CompleteUserInfoComponent build() {
      if (completeUserInfoModule == null) {
        throw new IllegalStateException(
            CompleteUserInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCompleteUserInfoComponent(this);
    }

    /**
     * Null is refused here with a NullPointerException, and a second call simply replaces the
     * stored module.
     */
    public Builder completeUserInfoModule(CompleteUserInfoModule completeUserInfoModule) {
      this.completeUserInfoModule = Preconditions.checkNotNull(completeUserInfoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Calls AppComponent on each get with no local caching, leaving any reuse of ApiService to
   * AppComponent's own scope.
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
   * Mirrors ApiServiceProvider for SPUtils.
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
