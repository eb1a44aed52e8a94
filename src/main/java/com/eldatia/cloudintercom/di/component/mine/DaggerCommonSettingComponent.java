/*
 * Produces the component for CommonSettingActivity. An AppComponent must reach the builder before
 * build() will succeed, and the CommonSettingModule setter is optional. The component carries no
 * fields, and its inject method assigns nothing to the activity.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.CommonSettingModule;
import com.eldatia.cloudintercom.ui.activity.mine.CommonSettingActivity;

import dagger.internal.Preconditions;

public final class DaggerCommonSettingComponent implements CommonSettingComponent {
    private DaggerCommonSettingComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(CommonSettingActivity activity) {
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public CommonSettingComponent build() {
            // Calling build() without first supplying an AppComponent throws IllegalStateException
            // with AppComponent's canonical name in the message.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCommonSettingComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder commonSettingModule(CommonSettingModule module) {
            // Only nullness is checked here. The builder keeps no reference to the module, so
            // calling this has no effect on the built component.
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
