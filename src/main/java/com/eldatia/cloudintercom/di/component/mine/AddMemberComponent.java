/*
 * Dagger component interface whose single inject method supplies AddMemberActivity with objects
 * bound in AddMemberModule, drawing shared ones from the AppComponent it depends on.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.AddMemberModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.mine.AddMemberActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class, modules = AddMemberModule.class)
public interface AddMemberComponent {
  void inject(AddMemberActivity activity);
}
