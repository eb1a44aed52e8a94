/*
 * Activity-scoped graph for LoginActivity that combines LoginModule with the bindings AppComponent
 * exposes; building it requires an AppComponent instance.
 */
package com.eldatia.cloudintercom.di.component.login;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.login.LoginModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.login.LoginActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = LoginModule.class)
public interface LoginComponent {
    void inject(LoginActivity activity);
}
