/*
 * Assembles the complaint screen's objects: a Builder takes a ComplaintModule and an AppComponent,
 * initialize derives providers from them, and inject gives a ComplaintActivity a fresh
 * ComplaintPresenter and the app's SPUtils. The module's model factory receives ApiService,
 * SPUtils and ACache through three adapters that query the AppComponent each time they are asked.
 * Model and View sit behind DoubleCheck, so all presenters from one component share a single Model
 * and View. Only build creates an instance, and it does so only after both inputs are set.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.ComplaintModule;
import com.eldatia.cloudintercom.di.module.main.ComplaintModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.main.ComplaintModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.main.ComplaintContract;
import com.eldatia.cloudintercom.mvp.presenter.main.ComplaintPresenter;
import com.eldatia.cloudintercom.ui.activity.main.ComplaintActivity;
import com.eldatia.cloudintercom.ui.base.BaseActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerComplaintComponent implements ComplaintComponent {
  /**
   * Used only by injectComplaintActivity to read SPUtils without going through getSpUtilProvider.
   */
  private AppComponent appComponent;

  private ACacheProvider getACacheProvider;

  private ApiServiceProvider getApiServiceProvider;

  private SPUtilsProvider getSpUtilProvider;

  /**
   * DoubleCheck makes this yield one Model per component: built on the first get(), reused
   * afterwards.
   */
  private Provider<ComplaintContract.Model> provideModelProvider;

  private Provider<ComplaintContract.View> provideViewProvider;

  private DaggerComplaintComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter per call, wired to the memoized model and view, so repeated injections share
   * those two objects.
   */
  private ComplaintPresenter getComplaintPresenter() {
    return new ComplaintPresenter(provideModelProvider.get(), provideViewProvider.get());
  }

  /**
   * Adapters are assigned first because ComplaintModule_ProvideModelFactory.create captures the
   * references passed to it at this point.
   */
  private void initialize(final Builder builder) {
    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.getSpUtilProvider = new SPUtilsProvider(builder.appComponent);
    this.getACacheProvider = new ACacheProvider(builder.appComponent);
    this.provideModelProvider =
        DoubleCheck.provider(
            ComplaintModule_ProvideModelFactory.create(
                builder.complaintModule, getApiServiceProvider, getSpUtilProvider, getACacheProvider));
    this.provideViewProvider =
        DoubleCheck.provider(ComplaintModule_ProvideViewFactory.create(builder.complaintModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ComplaintActivity activity) {
    injectComplaintActivity(activity);
  }

  /**
   * Presenter first, then SPUtils; a null SPUtils triggers NullPointerException from checkNotNull,
   * leaving the activity with only its presenter.
   */
  private ComplaintActivity injectComplaintActivity(ComplaintActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getComplaintPresenter());
    BaseActivity_MembersInjector.injectMSPUtils(instance, Preconditions
        .checkNotNull(appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ComplaintModule complaintModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever input is absent, checking the module before
     * the AppComponent.
     */
    public ComplaintComponent build() {
      if (complaintModule == null) {
        throw new IllegalStateException(ComplaintModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerComplaintComponent(this);
    }

    /**
     * Null arguments are rejected immediately with NullPointerException by checkNotNull.
     */
    public Builder complaintModule(ComplaintModule complaintModule) {
      this.complaintModule = Preconditions.checkNotNull(complaintModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Queries the AppComponent for ACache on each get(), throwing NullPointerException with the
   * given message on null.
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
   * Supplies SPUtils to the model factory; the activity's own SPUtils is looked up separately in
   * injectComplaintActivity.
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
