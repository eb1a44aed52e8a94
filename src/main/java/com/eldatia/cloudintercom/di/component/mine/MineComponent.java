/*
 * Declares the fragment-scoped component realized by DaggerMineComponent, which uses MineModule
 * and AppComponent to inject MineFragment.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.MineModule;
import com.eldatia.cloudintercom.di.scope.FragmentScope;
import com.eldatia.cloudintercom.ui.fragment.MineFragment;

import dagger.Component;

@FragmentScope
@Component(modules = MineModule.class, dependencies = AppComponent.class)
public interface MineComponent {
    void inject(MineFragment oneFragment);
}
