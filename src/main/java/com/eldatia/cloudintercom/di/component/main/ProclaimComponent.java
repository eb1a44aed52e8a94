/*
 * Dagger component interface whose single inject method supplies ProclaimActivity with objects
 * bound in ProclaimModule, drawing shared ones from the AppComponent it depends on.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.ProclaimModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.main.ProclaimActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ProclaimModule.class)
public interface ProclaimComponent {
    void inject(ProclaimActivity activity);
}
