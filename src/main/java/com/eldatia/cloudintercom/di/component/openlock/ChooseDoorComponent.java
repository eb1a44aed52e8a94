/*
 * Dagger component that sets the injected fields of ChooseDoorActivity, using bindings from
 * ChooseDoorModule and those that AppComponent exposes, all under the activity scope.
 */
package com.eldatia.cloudintercom.di.component.openlock;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.openlock.ChooseDoorModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.openlock.ChooseDoorActivity;

import dagger.Component;

/**
 * @描述：选择门禁
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ChooseDoorModule.class)
public interface ChooseDoorComponent {

    /**
     * Pass the activity itself in; its fields are filled on that object.
     */
    void inject(ChooseDoorActivity activity);

}
