/*
 * Fragment-scoped Dagger component whose inject method supplies MainFragment with bindings from
 * MainModule and shared objects exposed by the AppComponent it depends on.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.MainModule;
import com.eldatia.cloudintercom.di.scope.FragmentScope;
import com.eldatia.cloudintercom.ui.fragment.MainFragment;

import dagger.Component;

/**
 * des: Fragment 组件
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = MainModule.class)
public interface MainComponent {
    void inject(MainFragment mainFragment);
}
