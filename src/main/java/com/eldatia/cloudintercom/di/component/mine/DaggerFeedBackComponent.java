/*
 * Assembles the component for FeedBackActivity. The builder must receive an AppComponent before
 * build(), and the FeedBackModule setter is optional. The built object keeps no state, and
 * inject(FeedBackActivity) sets no members.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.FeedBackModule;
import com.eldatia.cloudintercom.ui.activity.mine.FeedBackActivity;

import dagger.internal.Preconditions;

public final class DaggerFeedBackComponent implements FeedBackComponent {
    private DaggerFeedBackComponent(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(FeedBackActivity activity) {
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public FeedBackComponent build() {
            // If appComponent() was never called, build() throws IllegalStateException rather than
            // returning a component.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFeedBackComponent(this);
        }

        /**
         * @deprecated This module is declared, but an instance is not used in the component.
         */
        @Deprecated
        public Builder feedBackModule(FeedBackModule module) {
            // A null module raises NullPointerException, while a non-null module is checked and
            // then dropped.
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
