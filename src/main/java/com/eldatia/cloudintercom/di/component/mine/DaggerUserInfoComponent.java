/*
 * Provides the component for UserInfoActivity through a fluent builder. The builder requires an
 * AppComponent and treats the UserInfoModule as optional. build() returns a stateless object whose
 * inject method leaves the activity unchanged.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.UserInfoModule;
import com.eldatia.cloudintercom.ui.activity.mine.UserInfoActivity;

import dagger.internal.Preconditions;

public final class DaggerUserInfoComponent implements UserInfoComponent {
    private DaggerUserInfoComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(UserInfoActivity activity) {
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public UserInfoComponent build() {
            // build() throws IllegalStateException until appComponent() has been called.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerUserInfoComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder userInfoModule(UserInfoModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Null throws NullPointerException at this point. The stored reference is used only
            // for the check in build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
