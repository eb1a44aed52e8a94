/*
 * Declares the activity-scoped component realized by DaggerManageMemberComponent, which requires
 * ManageMemberModule and AppComponent to inject ManageMemberActivity.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.ManageMemberModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.mine.ManageMemberActivity;

import dagger.Component;

@ActivityScope
@Component(modules = ManageMemberModule.class, dependencies = AppComponent.class)
public interface ManageMemberComponent {
    void inject(ManageMemberActivity activity);
}
