/*
 * Dagger component interface, marked with ActivityScope, whose inject method supplies
 * CommonSettingActivity with CommonSettingModule bindings and shared objects from the AppComponent
 * dependency.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.CommonSettingModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.mine.CommonSettingActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = CommonSettingModule.class)
public interface CommonSettingComponent {
  void inject(CommonSettingActivity commonSettingActivity);
}
