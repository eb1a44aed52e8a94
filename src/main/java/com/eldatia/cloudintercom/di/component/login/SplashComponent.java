/*
 * Activity-scoped graph for SplashActivity that combines SplashModule with the bindings
 * AppComponent exposes; an AppComponent instance must be supplied to build it.
 */
package com.eldatia.cloudintercom.di.component.login;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.login.SplashModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.login.SplashActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = SplashModule.class)
public interface SplashComponent {

    void inject(SplashActivity activity);
}
