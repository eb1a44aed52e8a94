/*
 * Declares an activity-scoped component that combines AppComponent with AddRepairModule.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.AddRepairModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.main.AddRepairActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = AddRepairModule.class)
public interface AddRepairComponent {

    /**
     * Sets the given activity's injectable fields from this component's bindings.
     */
    void inject(AddRepairActivity activity);
}
