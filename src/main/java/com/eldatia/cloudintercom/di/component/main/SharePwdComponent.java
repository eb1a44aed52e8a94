/*
 * Dagger component interface whose single inject method supplies SharePwdActivity with objects
 * bound in SharePwdModule, drawing shared ones from the AppComponent it depends on.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.SharePwdModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.main.SharePwdActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = SharePwdModule.class)
public interface SharePwdComponent {
    void inject(SharePwdActivity sharePwdActivity);
}
