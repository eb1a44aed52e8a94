/*
 * Dagger component interface, marked with ActivityScope, whose inject method supplies
 * OpenEntranceRecordActivity from OpenEntranceRecordModule together with shared objects the
 * AppComponent dependency exposes.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.OpenEntranceRecordModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.main.OpenEntranceRecordActivity;

import dagger.Component;

/**
 * des: 开门记录
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = OpenEntranceRecordModule.class)
public interface OpenEntranceRecordComponent {
    void inject(OpenEntranceRecordActivity activity);
}
