/*
 * Declares an activity-scoped component that takes EditMemberModule, depends on AppComponent, and
 * exposes one inject entry point for EditMemberActivity.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.EditMemberModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.mine.EditMemberActivity;

import dagger.Component;

@ActivityScope
@Component(modules = EditMemberModule.class, dependencies = AppComponent.class)
public interface EditMemberComponent {
    void inject(EditMemberActivity activity);
}
