/*
 * Returns a component for EditMemberActivity through a builder. The builder insists on an
 * AppComponent and tolerates the EditMemberModule setter being skipped. What build() yields is
 * stateless, and inject does not touch the activity.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.EditMemberModule;
import com.eldatia.cloudintercom.ui.activity.mine.EditMemberActivity;

import dagger.internal.Preconditions;

public final class DaggerEditMemberComponent implements EditMemberComponent {
    private DaggerEditMemberComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(EditMemberActivity activity) {
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public EditMemberComponent build() {
            // The missing-AppComponent case ends in IllegalStateException, so build() needs
            // appComponent() to have been called first.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerEditMemberComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder editMemberModule(EditMemberModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // A null argument throws NullPointerException here, which keeps the field either unset
            // or non-null.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
