/*
 * Builds the component for SharePwdActivity. The builder requires an AppComponent and accepts an
 * optional SharePwdModule, and build() returns a stateless object. Its inject method performs no
 * assignments on the activity.
 */
package com.eldatia.cloudintercom.di.component.main;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.main.SharePwdModule;
import com.eldatia.cloudintercom.ui.activity.main.SharePwdActivity;

import dagger.internal.Preconditions;

public final class DaggerSharePwdComponent implements SharePwdComponent {
    private DaggerSharePwdComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(SharePwdActivity activity) {
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public SharePwdComponent build() {
            // build() refuses to proceed without an AppComponent and throws IllegalStateException.
            // The check is the only use of that field.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerSharePwdComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder sharePwdModule(SharePwdModule module) {
            // The null check still applies to this optional argument, and the module itself is
            // discarded after the check.
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
