/*
 * Dagger component interface in this package that injects ComplaintActivity, using ComplaintModule
 * from the main module package alongside shared objects from AppComponent.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.ComplaintModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.main.ComplaintActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = ComplaintModule.class)
public interface ComplaintComponent {
  void inject(ComplaintActivity activity);
}
