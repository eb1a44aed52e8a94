/*
 * Supplies three app-wide singletons to Dagger: the application object given at construction, a
 * SharedPreferences helper for the store named "spUtils", and a cache bound to that same
 * application.
 */
package com.eldatia.cloudintercom.di.module;

import com.blankj.utilcode.util.SPUtils;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.common.util.ACache;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    private App mApplication;

    public AppModule(App application) {
        mApplication = application;
    }


    @Provides
    @Singleton
    public App provideApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    public SPUtils provideSpUtil() {
        // Being a singleton, every SPUtils user shares this one named store.
        return SPUtils.getInstance("spUtils");
    }

    @Provides
    @Singleton
    public ACache provideACache() {
        // Depends on mApplication, so the module must be built with a real application.
        return ACache.get(mApplication);
    }

}
