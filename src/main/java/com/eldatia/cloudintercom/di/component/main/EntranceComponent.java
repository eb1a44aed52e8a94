/*
 * Dagger component interface whose single inject method supplies EntranceActivity with objects
 * bound in EntranceModule, drawing shared ones from the AppComponent it depends on.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.EntranceModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.main.EntranceActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = EntranceModule.class)
public interface EntranceComponent {
    void inject(EntranceActivity entranceActivity);
}
