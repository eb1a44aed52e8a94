/*
 * Supplies RepairActivity with its presenter and SPUtils. A caller obtains a Builder, sets a
 * RepairModule and an AppComponent, and calls build, which refuses to proceed if either is absent.
 * The component then turns the module's model and view factories into single-instance providers.
 * The model factory draws ApiService, SPUtils and ACache through small wrappers that ask the
 * AppComponent each time. inject may be called many times; each call creates a presenter, but all
 * of them share the component's one model and one view.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.RepairModule;
import com.eldatia.cloudintercom.di.module.main.RepairModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.main.RepairModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.main.RepairContract;
import com.eldatia.cloudintercom.mvp.presenter.main.RepairPresenter;
import com.eldatia.cloudintercom.ui.activity.main.RepairActivity;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRepairComponent implements RepairComponent {
  private AppComponent appComponent;

  private Provider<RepairContract.Model> provideModelProvider;

  private Provider<RepairContract.View> provideViewProvider;

  private ApiServiceProvider getApiServiceProvider;

  private SPUtilsProvider getSpUtilProvider;

  private ACacheProvider getACacheProvider;

  private DaggerRepairComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Pulls the cached Model and View. The first call triggers model creation, which is when the
   * ApiService, SPUtils and ACache lookups actually run.
   */
  private RepairPresenter getRepairPresenter() {
    return new RepairPresenter(provideModelProvider.get(), provideViewProvider.get());
  }

  /**
   * Runs once from the constructor. The lookup providers are created first so the model factory
   * can be given them.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);

    this.getSpUtilProvider = new SPUtilsProvider(builder.appComponent);

    this.getACacheProvider = new ACacheProvider(builder.appComponent);

    // Because of the DoubleCheck wrapper, a failing lookup during the first get propagates to the
    // caller. A later get will attempt creation again, since nothing was stored.
    this.provideModelProvider =
        DoubleCheck.provider(
            RepairModule_ProvideModelFactory.create(
                builder.repairModule,
                getApiServiceProvider,
                getSpUtilProvider,
                getACacheProvider));

    this.provideViewProvider =
        DoubleCheck.provider(RepairModule_ProvideViewFactory.create(builder.repairModule));

    // Assigned last; it is used only by injectRepairActivity to fetch SPUtils for the activity
    // field.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(RepairActivity activity) {
    injectRepairActivity(activity);
  }

  private RepairActivity injectRepairActivity(RepairActivity instance) {
    // The presenter and SPUtils are injected in that order. The SPUtils passed here comes straight
    // from the AppComponent, not from the model's provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, getRepairPresenter());
    BaseActivity_MembersInjector.injectMSPUtils(
        instance,
        Preconditions.checkNotNull(
            appComponent.getSpUtil(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private RepairModule repairModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both fields must have gone through their setters; a missing one yields IllegalStateException
     * whose message is the canonical class name plus " must be set".
     */
    public RepairComponent build() {
      if (repairModule == null) {
        throw new IllegalStateException(RepairModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRepairComponent(this);
    }

    /**
     * Rejects null with NullPointerException at once and returns the same Builder so calls can be
     * chained.
     */
    public Builder repairModule(RepairModule repairModule) {
      this.repairModule = Preconditions.checkNotNull(repairModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * A thin provider over AppComponent.getApiService. It checks for null on each call and keeps no
   * result between calls.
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

  /**
   * Delegates to AppComponent.getACache each time and throws NullPointerException if that returns
   * null.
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
