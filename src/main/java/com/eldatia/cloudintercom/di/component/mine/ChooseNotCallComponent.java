/*
 * Dagger component interface, marked with ActivityScope, whose inject method supplies
 * ChooseNotCallActivity with ChooseNotCallModule bindings and shared objects from the AppComponent
 * dependency.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.ChooseNotCallModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.mine.ChooseNotCallActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ChooseNotCallModule.class)
public interface ChooseNotCallComponent {
  void inject(ChooseNotCallActivity activity);
}
