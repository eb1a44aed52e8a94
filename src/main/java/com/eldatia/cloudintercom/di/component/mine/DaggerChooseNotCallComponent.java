/*
 * Builds the dependency graph for ChooseNotCallActivity: a Builder gathers a ChooseNotCallModule
 * and an AppComponent, initialize converts them into providers, and inject sets a new
 * ChooseNotCallPresenter and the app's SPUtils on the activity. The Model comes from the module's
 * factory, fed by three adapters that fetch ApiService, SPUtils and ACache from the AppComponent
 * on demand. DoubleCheck memoizes Model and View, so each presenter built here reuses the same
 * pair. Construction is possible only through build, which refuses to proceed unless both inputs
 * were supplied.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.ChooseNotCallModule;
import com.eldatia.cloudintercom.di.module.mine.ChooseNotCallModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.mine.ChooseNotCallModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.mine.ChooseNotCallContract;
import com.eldatia.cloudintercom.mvp.presenter.mine.ChooseNotCallPresenter;
import com.eldatia.cloudintercom.ui.activity.mine.ChooseNotCallActivity;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChooseNotCallComponent implements ChooseNotCallComponent {
  /**
   * Retained solely so inject can fetch SPUtils directly; the model path uses getSpUtilProvider
   * instead.
   */
  private AppComponent appComponent;

  /**
   * Lazy adapters: none of them touches the AppComponent until the model factory calls get().
   */
  private ACacheProvider getACacheProvider;

  private ApiServiceProvider getApiServiceProvider;

  private SPUtilsProvider getSpUtilProvider;

  /**
   * Wrapped in DoubleCheck, so the Model is created on the first get() and that instance is
   * returned for the rest of this component's life.
   */
  private Provider<ChooseNotCallContract.Model> provideModelProvider;

  private Provider<ChooseNotCallContract.View> provideViewProvider;

  private DaggerChooseNotCallComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new presenter, yet the model and view it receives are the shared memoized
   * instances, so two injected activities would share them.
   */
  private ChooseNotCallPresenter getChooseNotCallPresenter() {
    return new ChooseNotCallPresenter(provideModelProvider.get(), provideViewProvider.get());
  }

  /**
   * The adapters are created before the model factory because the factory stores the references it
   * is given; a null passed here would only fail later, when the Model is first requested.
   */
  private void initialize(final Builder builder) {
    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.getSpUtilProvider = new SPUtilsProvider(builder.appComponent);
    this.getACacheProvider = new ACacheProvider(builder.appComponent);
    this.provideModelProvider =
        DoubleCheck.provider(
            ChooseNotCallModule_ProvideModelFactory.create(
                builder.chooseNotCallModule,
                getApiServiceProvider,
                getSpUtilProvider,
                getACacheProvider));
    this.provideViewProvider =
        DoubleCheck.provider(
            ChooseNotCallModule_ProvideViewFactory.create(builder.chooseNotCallModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ChooseNotCallActivity chooseNotCallActivity) {
    injectChooseNotCallActivity(chooseNotCallActivity);
  }

  /**
   * The presenter is injected before SPUtils; a null from getSpUtil() makes checkNotNull throw
   * NullPointerException after the presenter has already been set.
   */
  private ChooseNotCallActivity injectChooseNotCallActivity(ChooseNotCallActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getChooseNotCallPresenter());
    BaseActivity_MembersInjector.injectMSPUtils(instance, Preconditions
        .checkNotNull(appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ChooseNotCallModule chooseNotCallModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Each missing input yields an IllegalStateException naming its class, checked module first:
     * with neither set, the message names ChooseNotCallModule.
     */
    public ChooseNotCallComponent build() {
      if (chooseNotCallModule == null) {
        throw new IllegalStateException(
            ChooseNotCallModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseNotCallComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so a null argument fails here rather than
     * at build.
     */
    public Builder chooseNotCallModule(ChooseNotCallModule chooseNotCallModule) {
      this.chooseNotCallModule = Preconditions.checkNotNull(chooseNotCallModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks the AppComponent for ACache on every get() and rejects a null result with
   * NullPointerException.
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

  /**
   * Feeds only the model factory; the SPUtils injected into the activity is fetched separately in
   * injectChooseNotCallActivity.
   */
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
