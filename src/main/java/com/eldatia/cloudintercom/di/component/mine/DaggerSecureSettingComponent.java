/*
 * Creates the component for SecureSettingActivity. Callers obtain a Builder, must give it an
 * AppComponent, and may also give it the SecureSettingModule before calling build(). The resulting
 * object has no fields, and inject assigns nothing to the activity.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.SecureSettingModule;
import com.eldatia.cloudintercom.ui.activity.mine.SecureSettingActivity;

import dagger.internal.Preconditions;

public final class DaggerSecureSettingComponent implements SecureSettingComponent {
    private DaggerSecureSettingComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(SecureSettingActivity activity) {
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public SecureSettingComponent build() {
            // An unset AppComponent makes build() throw IllegalStateException naming
            // AppComponent's canonical class.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSecureSettingComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder secureSettingModule(SecureSettingModule module) {
            // The argument is checked for null only and then discarded, so the component is the
            // same whether or not this method is called.
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
