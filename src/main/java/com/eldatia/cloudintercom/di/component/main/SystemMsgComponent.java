/*
 * Dagger component interface whose single inject method supplies SystemMsgActivity with objects
 * bound in SystemMsgModule, drawing shared ones from the AppComponent it depends on.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.SystemMsgModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.main.SystemMsgActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = SystemMsgModule.class)
public interface SystemMsgComponent {
  void inject(SystemMsgActivity systemMsgActivity);
}
