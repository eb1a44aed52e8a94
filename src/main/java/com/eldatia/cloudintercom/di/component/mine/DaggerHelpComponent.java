/*
 * Hands HelpActivity a component made by a builder. The builder demands an AppComponent and
 * accepts an optional HelpModule. The component holds nothing, and its inject method sets nothing
 * on the activity.
 */
package com.eldatia.cloudintercom.di.component.mine;

import com.eldatia.cloudintercom.di.component.AppComponent;
import com.eldatia.cloudintercom.di.module.mine.HelpModule;
import com.eldatia.cloudintercom.ui.activity.mine.HelpActivity;

import dagger.internal.Preconditions;

public final class DaggerHelpComponent implements HelpComponent {
  private DaggerHelpComponent(Builder builder) {  }
  
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(HelpActivity activity) {
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public HelpComponent build() {
      // build() throws IllegalStateException when no AppComponent was given. The constructor
      // ignores the builder.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHelpComponent(this);
    }
    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder helpModule(HelpModule module) {
      Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null immediately, so build() sees null only when this setter was skipped.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
