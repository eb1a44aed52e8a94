/*
 * Activity-scoped graph for SignupAndLoginActivity that combines SignupAndLoginModule with
 * AppComponent's exposed bindings; DaggerSignupAndLoginComponent is its builder-based
 * implementation.
 */
package com.eldatia.cloudintercom.di.component.login;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.login.SignupAndLoginModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.login.SignupAndLoginActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = SignupAndLoginModule.class)
public interface SignupAndLoginComponent {
    void inject(SignupAndLoginActivity activity);
}
