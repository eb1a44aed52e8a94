/*
 * Declares an activity-scoped component combining HelpModule with AppComponent, exposing only
 * injection into HelpActivity.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.HelpModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.mine.HelpActivity;

import dagger.Component;

@ActivityScope
@Component(modules = HelpModule.class, dependencies = AppComponent.class)
public interface HelpComponent {
    void inject(HelpActivity activity);
}
