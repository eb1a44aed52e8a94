/*
 * Assembles the component for the door-choosing activity through its nested Builder. appComponent
 * must be supplied before build, or build throws IllegalStateException naming the AppComponent
 * type. The builder also accepts a ChooseDoorModule, but it only checks the module for null and
 * does not keep it. The component takes nothing from the builder.
 */
package com.eldatia.cloudintercom.di.component.openlock;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.openlock.ChooseDoorModule;
import com.eldatia.cloudintercom.ui.activity.openlock.ChooseDoorActivity;

import dagger.internal.Preconditions;

public final class DaggerChooseDoorComponent implements ChooseDoorComponent {
    private DaggerChooseDoorComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ChooseDoorActivity activity) {
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public ChooseDoorComponent build() {
            // The AppComponent is the one required input, and calling the setter again simply
            // replaces it.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerChooseDoorComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder chooseDoorModule(ChooseDoorModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
