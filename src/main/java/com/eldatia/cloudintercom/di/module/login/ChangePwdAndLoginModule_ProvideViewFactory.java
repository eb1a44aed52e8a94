/*
 * Supplies the ChangePwdAndLoginContract.View from a ChangePwdAndLoginModule, either through a
 * factory instance bound to one module or through a static call that takes the module. Each path
 * calls provideView again. If it returns null, the path throws NullPointerException with the shown
 * message instead of passing null on to the code that receives the view.
 */
package com.eldatia.cloudintercom.di.module.login;

import com.eldatia.cloudintercom.mvp.contract.login.ChangePwdAndLoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the view the module was built with; the component's scoping keeps it per screen.
 */
public final class ChangePwdAndLoginModule_ProvideViewFactory implements Factory<ChangePwdAndLoginContract.View> {
  private final ChangePwdAndLoginModule module;

  public ChangePwdAndLoginModule_ProvideViewFactory(ChangePwdAndLoginModule module) {
    this.module = module;
  }

  @Override
  public ChangePwdAndLoginContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ChangePwdAndLoginModule_ProvideViewFactory create(ChangePwdAndLoginModule module) {
    return new ChangePwdAndLoginModule_ProvideViewFactory(module);
  }

  public static ChangePwdAndLoginContract.View proxyProvideView(ChangePwdAndLoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
