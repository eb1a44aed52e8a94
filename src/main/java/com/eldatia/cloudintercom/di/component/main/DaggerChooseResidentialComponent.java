/*
 * Wires the choose-residential screen. A Builder collects a ChooseResidentialModule and an
 * AppComponent, and build() checks that both are present. initialize() then chains adapters that
 * read ApiService, SPUtils and ACache from the AppComponent into the module's model factory. The
 * model and view providers are wrapped in DoubleCheck, so each component instance creates them
 * once, on first request. Each inject call builds a fresh presenter from that shared model and
 * view, then sets the activity's presenter, SPUtils and ACache fields.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.ChooseResidentialModule;
import com.eldatia.cloudintercom.di.module.main.ChooseResidentialModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.main.ChooseResidentialModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.main.ChooseResidentialContract;
import com.eldatia.cloudintercom.mvp.presenter.main.ChooseResidentialPresenter;
import com.eldatia.cloudintercom.ui.activity.main.ChooseResidentialActivity;
import com.eldatia.cloudintercom.ui.activity.main.ChooseResidentialActivity_MembersInjector;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChooseResidentialComponent implements ChooseResidentialComponent {
  /**
   * Adapters that fetch one dependency from the AppComponent on every get(); they exist only to
   * feed the model factory.
   */
  private ACacheProvider getACacheProvider;

  private ApiServiceProvider getApiServiceProvider;

  private SpUtilsProvider getSpUtilProvider;

  /**
   * Memoized by DoubleCheck: the first get() runs the module's factory and every later call
   * returns that same object.
   */
  private Provider<ChooseResidentialContract.Model> provideModelProvider;

  private Provider<ChooseResidentialContract.View> provideViewProvider;

  private AppComponent appComponent;

  private DaggerChooseResidentialComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Runs once per inject, so two inject calls give two presenters that share one model instance
   * and one view instance.
   */
  private ChooseResidentialPresenter getChooseResidentialPresenter() {
    return new ChooseResidentialPresenter(provideModelProvider.get(), provideViewProvider.get());
  }

  /**
   * The three adapters must exist before the model factory is created, because it takes them as
   * arguments; DoubleCheck defers the factory itself until the first get().
   */
  private void initialize(final Builder builder) {
    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.getSpUtilProvider = new SpUtilsProvider(builder.appComponent);
    this.getACacheProvider = new ACacheProvider(builder.appComponent);
    this.provideModelProvider = DoubleCheck.provider(ChooseResidentialModule_ProvideModelFactory.create(builder.chooseResidentialModule, getApiServiceProvider, getSpUtilProvider, getACacheProvider));
    this.provideViewProvider = DoubleCheck.provider(ChooseResidentialModule_ProvideViewFactory.create(builder.chooseResidentialModule));
    // Kept for inject, which reads SPUtils and ACache straight from the AppComponent.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ChooseResidentialActivity activity) {
    injectChooseResidentialActivity(activity);
  }

  /**
   * Base-class fields are set before the activity's own ACache field. A null from the AppComponent
   * throws NullPointerException with the message shown.
   */
  private ChooseResidentialActivity injectChooseResidentialActivity(ChooseResidentialActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getChooseResidentialPresenter());
    BaseActivity_MembersInjector.injectMSPUtils(instance, Preconditions.checkNotNull(appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method"));
    // ACache is read directly from the AppComponent at inject time, not through the model's
    // adapter path.
    ChooseResidentialActivity_MembersInjector.injectMACache(instance, Preconditions.checkNotNull(appComponent.getACache(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Chain chooseResidentialModule(...) and appComponent(...) in either order, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  private static class ACacheProvider implements Provider<ACache> {
    private final AppComponent appComponent;

    ACacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ACache get() {
      // Delegates on each call without caching; a null result throws NullPointerException carrying
      // this message.
      return Preconditions.checkNotNull(appComponent.getACache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApiServiceProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SpUtilsProvider implements Provider<SPUtils> {
    private final AppComponent appComponent;

    SpUtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SPUtils get() {
      return Preconditions.checkNotNull(appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Holds the two required inputs until build(). Each setter rejects null at once, and calling it
   * again replaces the earlier value.
   */
  public static final class Builder {
    private ChooseResidentialModule chooseResidentialModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ChooseResidentialComponent build() {
      // Neither input has a default, so skipping a setter fails here with an IllegalStateException
      // that names the missing type.
      if(chooseResidentialModule == null) {
        throw new IllegalStateException(ChooseResidentialModule.class.getCanonicalName() + " must be set");
      }
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseResidentialComponent(this);
    }

    public Builder chooseResidentialModule(ChooseResidentialModule chooseResidentialModule) {
      this.chooseResidentialModule = Preconditions.checkNotNull(chooseResidentialModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
