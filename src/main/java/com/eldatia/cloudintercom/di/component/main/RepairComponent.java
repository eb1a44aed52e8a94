/*
 * Dagger component interface whose inject method supplies RepairActivity with objects bound in
 * RepairModule, drawing shared ones from the AppComponent it depends on.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.RepairModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.main.RepairActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = RepairModule.class)
public interface RepairComponent {
    void inject(RepairActivity activity);
}
