/*
 * Creates the component for AddMemberActivity. Callers must chain builder(), appComponent(...) and
 * build(), while addMemberModule(...) may be included or left out. The built object holds nothing,
 * and inject(AddMemberActivity) leaves the activity unchanged.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.AddMemberModule;
import com.eldatia.cloudintercom.ui.activity.mine.AddMemberActivity;

import dagger.internal.Preconditions;

public final class DaggerAddMemberComponent implements AddMemberComponent {
    private DaggerAddMemberComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(AddMemberActivity activity) {
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public AddMemberComponent build() {
            // build() throws IllegalStateException when appComponent() was skipped. The
            // constructor then ignores the builder entirely.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAddMemberComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder addMemberModule(AddMemberModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            // Passing null fails at once with a NullPointerException instead of surfacing later in
            // build().
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
