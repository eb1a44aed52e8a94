/*
 * Assembles what ManageMemberActivity needs and injects it. The Builder collects a
 * ManageMemberModule and an AppComponent, and initialize wires three providers that read
 * ApiService, SPUtils and ACache from the AppComponent into the module's model factory. The inject
 * method then gives the activity a presenter and an SPUtils instance. The model and view providers
 * are wrapped in DoubleCheck, so one component instance creates its model and view at most once. A
 * new presenter object is still built on every inject call.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.ManageMemberModule;
import com.eldatia.cloudintercom.di.module.mine.ManageMemberModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.mine.ManageMemberModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.mine.ManageMemberContract;
import com.eldatia.cloudintercom.mvp.presenter.mine.ManageMemberPresenter;
import com.eldatia.cloudintercom.ui.activity.mine.ManageMemberActivity;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerManageMemberComponent implements ManageMemberComponent {
  /**
   * Memoized provider of the model. Its factory receives the three AppComponent-backed providers
   * below, so they must be assigned before it is created.
   */
  private Provider<ManageMemberContract.Model> provideModelProvider;

  private Provider<ManageMemberContract.View> provideViewProvider;

  private ApiServiceProvider getApiServiceProvider;

  private SPUtilsProvider getSpUtilProvider;

  private ACacheProvider getACacheProvider;

  private AppComponent appComponent;

  private DaggerManageMemberComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter on each call, but its model and view come from the memoized providers.
   * Two inject calls on the same component therefore share one model and one view.
   */
  private ManageMemberPresenter getManageMemberPresenter() {
    return new ManageMemberPresenter(
        provideModelProvider.get(), provideViewProvider.get());
  }

  /**
   * Order matters here. The model factory is handed the three provider fields by reference, so
   * they must already be assigned or it would receive nulls.
   */
  private void initialize(final Builder builder) {
    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.getSpUtilProvider = new SPUtilsProvider(builder.appComponent);
    this.getACacheProvider = new ACacheProvider(builder.appComponent);
    // DoubleCheck defers the factory until the first get, then returns that same model on later
    // calls, with locking so concurrent callers still see a single instance.
    this.provideModelProvider =
        DoubleCheck.provider(
            ManageMemberModule_ProvideModelFactory.create(
                builder.manageMemberModule,
                getApiServiceProvider,
                getSpUtilProvider,
                getACacheProvider));
    this.provideViewProvider =
        DoubleCheck.provider(ManageMemberModule_ProvideViewFactory.create(builder.manageMemberModule));
    // Kept for the direct getSpUtil lookup during injection; each provider holds its own
    // reference.
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ManageMemberActivity activity) {
    injectManageMemberActivity(activity);
  }

  private ManageMemberActivity injectManageMemberActivity(ManageMemberActivity instance) {
    // Building the presenter first triggers the model and view providers. SPUtils is then read
    // directly from the AppComponent, and a null result throws NullPointerException with the
    // message shown.
    BaseActivity_MembersInjector.injectMPresenter(instance, getManageMemberPresenter());
    BaseActivity_MembersInjector.injectMSPUtils(
        instance,
        Preconditions.checkNotNull(
            appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Setters reject null at once, and build rejects any dependency that was never set, so a
   * component never starts without its module or AppComponent.
   */
  public static final class Builder {
    private ManageMemberModule manageMemberModule;

    private AppComponent appComponent;

    private Builder() {}

    public ManageMemberComponent build() {
      if (manageMemberModule == null) {
        throw new IllegalStateException(
            ManageMemberModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerManageMemberComponent(this);
    }

    public Builder manageMemberModule(ManageMemberModule manageMemberModule) {
      this.manageMemberModule = Preconditions.checkNotNull(manageMemberModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getApiService to Provider. It queries the AppComponent on every get
   * without caching, and a null result throws NullPointerException.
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
   * Same pattern as ApiServiceProvider, but for the SPUtils instance the AppComponent returns.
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
   * Same pattern for ACache. Like the others, it is only called through the memoized model
   * factory.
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
