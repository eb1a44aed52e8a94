/*
 * Supplies the App taken from an AppModule, either through a factory instance bound to one module
 * or through a static call given the module. Both paths call provideApplication again and turn a
 * null result into a NullPointerException with the message shown.
 */
package com.eldatia.cloudintercom.di.module;

import com.eldatia.cloudintercom.application.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the application held by AppModule; caching comes from the component's scoping.
 */
public final class AppModule_ProvideApplicationFactory implements Factory<App> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    // Stored without a null check, so a null module fails only when get runs.
    this.module = module;
  }

  @Override
  public App get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AppModule_ProvideApplicationFactory create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  public static App proxyProvideApplication(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
