/*
 * Declares the activity-scoped component realized by DaggerOpenLockRecordComponent, which requires
 * OpenLockRecordModule plus AppComponent to inject OpenLockRecordActivity.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.OpenLockRecordModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.mine.OpenLockRecordActivity;

import dagger.Component;

@ActivityScope
@Component(modules = OpenLockRecordModule.class, dependencies = AppComponent.class)
public interface OpenLockRecordComponent {
    void inject(OpenLockRecordActivity activity);
}
