/*
 * Wires the system-message screen: a Builder collects a SystemMsgModule and an AppComponent,
 * initialize turns them into providers, and inject gives a SystemMsgActivity a new
 * SystemMsgPresenter plus the app's SPUtils. The Model is built from the module and from three
 * services that small Provider adapters fetch lazily from the AppComponent. Both Model and View
 * are memoized by DoubleCheck, so every presenter this component creates shares one Model and one
 * View. The private constructor runs initialize, so every provider exists before inject can be
 * called.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.SystemMsgModule;
import com.eldatia.cloudintercom.di.module.main.SystemMsgModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.main.SystemMsgModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.main.SystemMsgContract;
import com.eldatia.cloudintercom.mvp.presenter.main.SystemMsgPresenter;
import com.eldatia.cloudintercom.ui.activity.main.SystemMsgActivity;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSystemMsgComponent implements SystemMsgComponent {
  /**
   * Kept only for inject, which reads SPUtils from it directly rather than through
   * getSpUtilProvider.
   */
  private AppComponent appComponent;

  /**
   * These three adapters hold no value themselves; each get() asks the AppComponent again.
   */
  private ACacheProvider getACacheProvider;

  private ApiServiceProvider getApiServiceProvider;

  private SPUtilsProvider getSpUtilProvider;

  /**
   * Memoized by DoubleCheck: the first get() builds the Model, and later calls return that same
   * instance for this component's lifetime.
   */
  private Provider<SystemMsgContract.Model> provideModelProvider;

  private Provider<SystemMsgContract.View> provideViewProvider;

  private DaggerSystemMsgComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a fresh presenter on every call, but since both providers are memoized, two injections
   * receive the same Model and View objects.
   */
  private SystemMsgPresenter getSystemMsgPresenter() {
    return new SystemMsgPresenter(provideModelProvider.get(), provideViewProvider.get());
  }

  /**
   * The service adapters must be assigned before the model factory is created, because the factory
   * captures their current references; reordering would hand it nulls.
   */
  private void initialize(final Builder builder) {
    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.getSpUtilProvider = new SPUtilsProvider(builder.appComponent);
    this.getACacheProvider = new ACacheProvider(builder.appComponent);
    this.provideModelProvider =
        DoubleCheck.provider(
            SystemMsgModule_ProvideModelFactory.create(
                builder.systemMsgModule,
                getApiServiceProvider,
                getSpUtilProvider,
                getACacheProvider));
    this.provideViewProvider =
        DoubleCheck.provider(SystemMsgModule_ProvideViewFactory.create(builder.systemMsgModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(SystemMsgActivity systemMsgActivity) {
    injectSystemMsgActivity(systemMsgActivity);
  }

  /**
   * Sets the presenter first, then SPUtils; if the AppComponent returns null SPUtils, checkNotNull
   * throws NullPointerException with the given message and the activity is left with only its
   * presenter set.
   */
  private SystemMsgActivity injectSystemMsgActivity(SystemMsgActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSystemMsgPresenter());
    BaseActivity_MembersInjector.injectMSPUtils(
        instance, Preconditions.checkNotNull(appComponent.getSpUtil(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private SystemMsgModule systemMsgModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the missing type; for example, calling build()
     * after only appComponent(...) reports that SystemMsgModule must be set.
     */
    public SystemMsgComponent build() {
      if (systemMsgModule == null) {
        throw new IllegalStateException(SystemMsgModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSystemMsgComponent(this);
    }

    /**
     * Null is rejected here with a NullPointerException, so the check in build only catches a
     * setter that was never called.
     */
    public Builder systemMsgModule(SystemMsgModule systemMsgModule) {
      this.systemMsgModule = Preconditions.checkNotNull(systemMsgModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Looks up ACache on each get() and throws NullPointerException if the AppComponent answers
   * null.
   */
  private static class ACacheProvider implements Provider<ACache> {
    private final AppComponent appComponent;

    ACacheProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ACache get() {
      return Preconditions.checkNotNull(appComponent.getACache(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for ApiService: no caching here; memoization happens only in the DoubleCheck
   * model provider that consumes it.
   */
  private static class ApiServiceProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(appComponent.getApiService(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SPUtilsProvider implements Provider<SPUtils> {
    private final AppComponent appComponent;

    SPUtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SPUtils get() {
      return Preconditions.checkNotNull(appComponent.getSpUtil(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
