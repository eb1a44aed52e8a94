/*
 * Dagger component interface whose single inject method supplies RepairPriceActivity with objects
 * bound in RepairPriceModule, drawing shared ones from the AppComponent dependency.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.RepairPriceModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.main.RepairPriceActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = RepairPriceModule.class)
public interface RepairPriceComponent {
    void inject(RepairPriceActivity activity);
}
