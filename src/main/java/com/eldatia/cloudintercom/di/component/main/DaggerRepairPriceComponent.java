/*
 * Creates the objects that RepairPriceActivity needs and injects them. Builder gathers a
 * RepairPriceModule and an AppComponent, and build rejects a missing one before calling the
 * private constructor. initialize links AppComponent lookups for ApiService, SPUtils and ACache
 * into the module's model factory, and caches model and view per component with DoubleCheck. Each
 * inject call builds a new RepairPricePresenter from those shared instances and also writes the
 * AppComponent's SPUtils into the activity.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.RepairPriceModule;
import com.eldatia.cloudintercom.di.module.main.RepairPriceModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.main.RepairPriceModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.main.RepairPriceContract;
import com.eldatia.cloudintercom.mvp.presenter.main.RepairPricePresenter;
import com.eldatia.cloudintercom.ui.activity.main.RepairPriceActivity;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRepairPriceComponent implements RepairPriceComponent {
  private AppComponent appComponent;

  private Provider<RepairPriceContract.Model> provideModelProvider;

  private Provider<RepairPriceContract.View> provideViewProvider;

  private ApiServiceProvider getApiServiceProvider;

  private SPUtilsProvider getSpUtilProvider;

  private ACacheProvider getACacheProvider;

  private DaggerRepairPriceComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Example: injecting three activities from one component makes three presenters, while the model
   * factory and the view factory each run once.
   */
  private RepairPricePresenter getRepairPricePresenter() {
    return new RepairPricePresenter(provideModelProvider.get(), provideViewProvider.get());
  }

  /**
   * The ordering inside this method is needed: the model factory is created from the three lookup
   * providers, so they must already be assigned.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);

    this.getSpUtilProvider = new SPUtilsProvider(builder.appComponent);

    this.getACacheProvider = new ACacheProvider(builder.appComponent);

    this.provideModelProvider =
        DoubleCheck.provider(
            RepairPriceModule_ProvideModelFactory.create(
                builder.repairPriceModule,
                getApiServiceProvider,
                getSpUtilProvider,
                getACacheProvider));

    // Only the module is needed for the view, and the DoubleCheck wrapper keeps the first view for
    // every later request.
    this.provideViewProvider =
        DoubleCheck.provider(
            RepairPriceModule_ProvideViewFactory.create(builder.repairPriceModule));

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(RepairPriceActivity activity) {
    injectRepairPriceActivity(activity);
  }

  /**
   * Returns the same instance it received after setting its presenter and SPUtils. A null SPUtils
   * from the AppComponent raises NullPointerException before the method returns.
   */
  private RepairPriceActivity injectRepairPriceActivity(RepairPriceActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRepairPricePresenter());
    BaseActivity_MembersInjector.injectMSPUtils(
        instance,
        Preconditions.checkNotNull(
            appComponent.getSpUtil(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private RepairPriceModule repairPriceModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is validated before the AppComponent. Both checks throw IllegalStateException and
     * leave the builder's fields unchanged.
     */
    public RepairPriceComponent build() {
      if (repairPriceModule == null) {
        throw new IllegalStateException(
            RepairPriceModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRepairPriceComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException. A second non-null call overwrites the first
     * module.
     */
    public Builder repairPriceModule(RepairPriceModule repairPriceModule) {
      this.repairPriceModule = Preconditions.checkNotNull(repairPriceModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Every get goes back to AppComponent.getApiService and null-checks the result; the single
   * shared instance comes only from the cached model.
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
   * A null-checked delegate to AppComponent.getSpUtil, used only by the model factory; inject
   * fetches SPUtils separately.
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
   * Looks up ACache on demand through the AppComponent and rejects a null value with a
   * NullPointerException.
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
