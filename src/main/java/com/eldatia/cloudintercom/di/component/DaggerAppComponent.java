/*
 * Assembles application-wide objects from AppModule and HttpModule. builder() returns a Builder
 * that takes the modules, and build() passes it to the constructor, whose initialize wires one
 * provider per object; nothing is created until a getter is called. The login and splash
 * components hold this as AppComponent and pull ApiService and SPUtils from it.
 */
package com.eldatia.cloudintercom.di.component;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.module.AppModule;
import com.eldatia.cloudintercom.di.module.AppModule_ProvideACacheFactory;
import com.eldatia.cloudintercom.di.module.AppModule_ProvideApplicationFactory;
import com.eldatia.cloudintercom.di.module.AppModule_ProvideSpUtilFactory;
import com.eldatia.cloudintercom.di.module.HttpModule;
import com.eldatia.cloudintercom.di.module.HttpModule_ProvideApiServiceFactory;
import com.eldatia.cloudintercom.di.module.HttpModule_ProvideGsonFactory;
import com.eldatia.cloudintercom.di.module.HttpModule_ProvideOkHttpClientFactory;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Application graph: every binding is @Singleton, so DoubleCheck makes each one once and every
 * activity component reads the same instance through the getters.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field is set once in initialize and never reassigned.
   */
  private Provider<App> provideApplicationProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<ACache> provideACacheProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<SPUtils> provideSpUtilProvider;

  /**
   * Private so instances come only from Builder.build, after its checks.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    // The client provider is assigned before the ApiService provider because that factory captures
    // it; swapping the two statements would pass null.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(HttpModule_ProvideOkHttpClientFactory.create(builder.httpModule));
    // The ApiService is built on the shared client, so it is created only when first asked for.
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideApiServiceFactory.create(
                builder.httpModule, provideOkHttpClientProvider));
    // ACache, Gson and SPUtils depend only on their module, so their order among these lines does
    // not matter.
    this.provideACacheProvider =
        DoubleCheck.provider(AppModule_ProvideACacheFactory.create(builder.appModule));
    this.provideGsonProvider =
        DoubleCheck.provider(HttpModule_ProvideGsonFactory.create(builder.httpModule));
    this.provideSpUtilProvider =
        DoubleCheck.provider(AppModule_ProvideSpUtilFactory.create(builder.appModule));
  }

  @Override
  public App getApplication() {
    // Calls the module's provider only the first time; later calls return the cached App.
    return provideApplicationProvider.get();
  }

  @Override
  public ApiService getApiService() {
    // The first call also builds the OkHttpClient if nothing has asked for it yet.
    return provideApiServiceProvider.get();
  }

  @Override
  public ACache getACache() {
    return provideACacheProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public SPUtils getSpUtil() {
    return provideSpUtilProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {
    }

    /**
     * AppModule is required because it holds the application; HttpModule has a no-argument
     * constructor, so a fresh one is made when none was given.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      // The builder itself is handed over; initialize reads its module fields once and keeps no
      // reference to it.
      return new DaggerAppComponent(this);
    }

    /**
     * checkNotNull rejects a null module at once rather than at build.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional: supplying one replaces the default module build would create.
     */
    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}
