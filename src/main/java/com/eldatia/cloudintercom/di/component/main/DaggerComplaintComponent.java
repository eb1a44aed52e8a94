/*
 * Wires the complaint screen. A Builder takes a ComplaintModule and an AppComponent and refuses to
 * build without both. initialize() links adapters over the AppComponent's ApiService, SPUtils and
 * ACache into the module's model factory, and memoizes the model and view per component instance.
 * Each inject call makes a new presenter over that shared pair and sets only the base-class
 * presenter and SPUtils fields.
 */
package com.eldatia.cloudintercom.di.component.main;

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
   * Adapters that call the AppComponent on every get(); ACache reaches the activity only through
   * the model, never as an injected field.
   */
  private ACacheProvider getACacheProvider;

  private ApiServiceProvider getApiServiceProvider;

  private SpUtilsProvider getSpUtilProvider;

  /**
   * Wrapped in DoubleCheck, so the factory runs on the first get() and later gets reuse that
   * result.
   */
  private Provider<ComplaintContract.Model> provideModelProvider;

  private Provider<ComplaintContract.View> provideViewProvider;

  private AppComponent appComponent;

  private DaggerComplaintComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * A new presenter on each call, but the model and view it receives are the same objects each
   * time for this component.
   */
  private ComplaintPresenter getComplaintPresenter() {
    return new ComplaintPresenter(provideModelProvider.get(), provideViewProvider.get());
  }

  /**
   * The adapters are built first because the model factory captures them. Storing appComponent
   * last is harmless, since only inject reads it.
   */
  private void initialize(final Builder builder) {
    this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);
    this.getSpUtilProvider = new SpUtilsProvider(builder.appComponent);
    this.getACacheProvider = new ACacheProvider(builder.appComponent);
    this.provideModelProvider = DoubleCheck.provider(ComplaintModule_ProvideModelFactory.create(builder.complaintModule, getApiServiceProvider, getSpUtilProvider, getACacheProvider));
    this.provideViewProvider = DoubleCheck.provider(ComplaintModule_ProvideViewFactory.create(builder.complaintModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(ComplaintActivity activity) {
    injectComplaintActivity(activity);
  }

  /**
   * Sets the presenter, then SPUtils taken fresh from the AppComponent; a null SPUtils throws
   * NullPointerException.
   */
  private ComplaintActivity injectComplaintActivity(ComplaintActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getComplaintPresenter());
    BaseActivity_MembersInjector.injectMSPUtils(instance, Preconditions.checkNotNull(appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Set complaintModule(...) and appComponent(...), in either order, before build().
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
      // Not cached; each call asks the AppComponent again and rejects a null result.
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
   * Stores the required module and AppComponent; the setters throw NullPointerException on null
   * and return the builder for chaining.
   */
  public static final class Builder {
    private ComplaintModule complaintModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ComplaintComponent build() {
      // An unset input stops construction here with an IllegalStateException naming its type,
      // before any provider is wired.
      if(complaintModule == null) {
        throw new IllegalStateException(ComplaintModule.class.getCanonicalName() + " must be set");
      }
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerComplaintComponent(this);
    }

    public Builder complaintModule(ComplaintModule complaintModule) {
      this.complaintModule = Preconditions.checkNotNull(complaintModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
