/*
 * Application-wide singleton graph built from AppModule and HttpModule. Its five provision methods
 * are the only bindings that activity components listing it under dependencies can reach.
 */
package com.eldatia.cloudintercom.di.component;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.eldatia.cloudintercom.application.App;
import com.eldatia.cloudintercom.common.http.ApiService;
import com.eldatia.cloudintercom.common.util.ACache;
import com.eldatia.cloudintercom.di.module.AppModule;
import com.eldatia.cloudintercom.di.module.HttpModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, HttpModule.class})
public interface AppComponent {

    App getApplication();
    ApiService getApiService();
    ACache getACache();
    Gson getGson();
    SPUtils getSpUtil();
}
