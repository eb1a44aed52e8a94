/*
 * Wires the object graph for MineFragment from a MineModule and an AppComponent. ApiService,
 * SPUtils and ACache are pulled lazily from the AppComponent into the module's model factory. The
 * model and view are each cached once per component by DoubleCheck, and a fresh presenter wraps
 * them on every inject call. Injection goes through BaseFragment_MembersInjector, setting the
 * presenter and the SPUtils instance on the fragment. Build throws IllegalStateException if either
 * dependency was not supplied.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.MineModule;
import com.eldatia.cloudintercom.di.module.mine.MineModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.mine.MineModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.mine.MineContract;
import com.eldatia.cloudintercom.mvp.presenter.mine.MinePresenter;
import com.eldatia.cloudintercom.ui.base.BaseFragment_MembersInjector;
import com.eldatia.cloudintercom.ui.fragment.MineFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineComponent implements MineComponent {
  /**
   * Created after the three provider fields in initialize because the model factory captures them.
   */
  private Provider<MineContract.Model> provideModelProvider;

  private Provider<MineContract.View> provideViewProvider;

  private ApiServiceProvider getApiServiceProvider;

  private SPUtilsProvider getSpUtilProvider;

  private ACacheProvider getACacheProvider;

  private AppComponent appComponent;

  private DaggerMineComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new presenter each time. Repeated injections through one component reuse the cached
   * model and view.
   */
  private MinePresenter getMinePresenter() {
    return new MinePresenter(provideModelProvider.get(), provideViewProvider.get());
  }

  /**
   * The three AppComponent-backed providers must be assigned first, since the model factory is
   * handed those fields as they stand at creation.
   */
  private void initialize(final Builder builder) {
    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.getSpUtilProvider = new SPUtilsProvider(builder.appComponent);
    this.getACacheProvider = new ACacheProvider(builder.appComponent);
    this.provideModelProvider =
        DoubleCheck.provider(
            MineModule_ProvideModelFactory.create(
                builder.mineModule,
                getApiServiceProvider,
                getSpUtilProvider,
                getACacheProvider));
    // The view factory needs only the module, and DoubleCheck makes it yield one view object per
    // component.
    this.provideViewProvider =
        DoubleCheck.provider(MineModule_ProvideViewFactory.create(builder.mineModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  /**
   * Presenter first, then SPUtils read straight from the AppComponent. A null SPUtils throws
   * NullPointerException before the fragment receives it.
   */
  private MineFragment injectMineFragment(MineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMinePresenter());
    BaseFragment_MembersInjector.injectMSPUtils(
        instance,
        Preconditions.checkNotNull(
            appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Both setters throw on null, and build checks that the module and the AppComponent were each
   * set, naming the missing one in the exception.
   */
  public static final class Builder {
    private MineModule mineModule;

    private AppComponent appComponent;

    private Builder() {}

    public MineComponent build() {
      if (mineModule == null) {
        throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponent(this);
    }

    public Builder mineModule(MineModule mineModule) {
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Looks up ApiService from the AppComponent on each get, without caching, and rejects a null
   * result with NullPointerException.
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
   * SPUtils counterpart of ApiServiceProvider, feeding the model factory rather than the fragment
   * field.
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
   * ACache counterpart, also read afresh from the AppComponent on each get.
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
