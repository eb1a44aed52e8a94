/*
 * Provides the component for AddRepairActivity. A caller gets a Builder from builder(), must give
 * it an AppComponent, and then calls build(); the AddRepairModule setter is optional. The
 * resulting object keeps no state, and its inject method sets nothing on the activity.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.AddRepairModule;
import com.eldatia.cloudintercom.ui.activity.main.AddRepairActivity;

import dagger.internal.Preconditions;

public final class DaggerAddRepairComponent implements AddRepairComponent {
    private DaggerAddRepairComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(AddRepairActivity activity) {
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public AddRepairComponent build() {
            // Without an earlier appComponent() call, build() stops with an IllegalStateException
            // that names AppComponent's canonical class name.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAddRepairComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder addRepairModule(AddRepairModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null is rejected here, so build() can only find a null field when this setter was
            // skipped.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
