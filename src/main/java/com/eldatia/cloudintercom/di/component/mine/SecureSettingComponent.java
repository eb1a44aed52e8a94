/*
 * Declares an activity-scoped component that combines SecureSettingModule with AppComponent and
 * exposes a single inject method for SecureSettingActivity.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.SecureSettingModule;
import com.eldatia.cloudintercom.di.scope.ActivityScope;
import com.eldatia.cloudintercom.ui.activity.mine.SecureSettingActivity;

import dagger.Component;

@ActivityScope
@Component(modules = SecureSettingModule.class, dependencies = AppComponent.class)
public interface SecureSettingComponent {
    void inject(SecureSettingActivity activity);
}
