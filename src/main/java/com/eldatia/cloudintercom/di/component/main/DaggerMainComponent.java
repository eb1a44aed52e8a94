/*
 * Wires MainFragment's dependencies. The builder collects a MainModule and an AppComponent,
 * initialize() turns them into providers, and inject() stores a new MainPresenter plus SPUtils in
 * the fragment's base-class fields. The presenter's model is built from the ApiService, SPUtils
 * and ACache that the AppComponent exposes, and each of these is fetched lazily through a small
 * adapter class. Both module-provided values are wrapped in DoubleCheck, so one component instance
 * hands the same model and view to every presenter it creates.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.MainModule;
import com.eldatia.cloudintercom.di.module.main.MainModule_ProvideModelFactory;
import com.eldatia.cloudintercom.di.module.main.MainModule_ProvideViewFactory;
import com.eldatia.cloudintercom.mvp.contract.main.MainContract;
import com.eldatia.cloudintercom.mvp.presenter.main.MainPresenter;
import com.eldatia.cloudintercom.ui.base.BaseFragment_MembersInjector;
import com.eldatia.cloudintercom.ui.fragment.MainFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
    private AppComponent appComponent;

    private Provider<MainContract.Model> provideModelProvider;

    private Provider<MainContract.View> provideViewProvider;

    private SpUtilsProvider getSpUtilProvider;

    private ACacheProvider getACacheProvider;

    private ApiServiceProvider getApiServiceProvider;

    private DaggerMainComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private MainPresenter getMainPresenter() {
        return new MainPresenter(
                provideModelProvider.get(),
                provideViewProvider.get());
    }

    private void initialize(final Builder builder) {
        // The three adapters must exist before the model factory is created, because the factory
        // captures them. They only call into the AppComponent when get() runs.
        this.getApiServiceProvider = new ApiServiceProvider(builder.appComponent);
        this.getSpUtilProvider = new SpUtilsProvider(builder.appComponent);
        this.getACacheProvider = new ACacheProvider(builder.appComponent);
        this.provideModelProvider =
                DoubleCheck.provider(
                        MainModule_ProvideModelFactory.create(
                                builder.mainModule,
                                getApiServiceProvider,
                                getSpUtilProvider,
                                getACacheProvider));
        this.provideViewProvider =
                DoubleCheck.provider(MainModule_ProvideViewFactory.create(builder.mainModule));
        // Kept so that injectMainFragment can read SPUtils straight from the AppComponent instead
        // of going through the adapter.
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(MainFragment fragment) {
        injectMainFragment(fragment);
    }

    private MainFragment injectMainFragment(MainFragment instance) {
        // The presenter is injected first, then SPUtils. A null from getSpUtil() raises a
        // NullPointerException with the given message instead of leaving the field empty.
        BaseFragment_MembersInjector.injectMPresenter(instance, getMainPresenter());
        BaseFragment_MembersInjector.injectMSPUtils(
                instance,
                Preconditions.checkNotNull(
                        appComponent.getSpUtil(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private MainModule mainModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public MainComponent build() {
            // Both the module and the AppComponent are required: the two factories read the module
            // and the adapters read the AppComponent. The module is checked first, so it is the
            // one reported when both are missing.
            if (mainModule == null) {
                throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerMainComponent(this);
        }

        public Builder mainModule(MainModule mainModule) {
            this.mainModule = Preconditions.checkNotNull(mainModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

    /**
     * Adapts the AppComponent's getSpUtil() to a Provider and repeats the null check on every
     * get().
     */
    private static class SpUtilsProvider implements Provider<SPUtils> {
        private final AppComponent appComponent;

        SpUtilsProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public SPUtils get() {
            return Preconditions.checkNotNull(
                    appComponent.getSpUtil(), "Cannot return null from a non-@Nullable component method");
        }
    }
    
    /**
     * Same adapter pattern for ACache, consulted only when the model factory first asks for it.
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
    


    /**
     * Same pattern for ApiService. The model factory receives this adapter rather than an
     * ApiService value.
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
}
