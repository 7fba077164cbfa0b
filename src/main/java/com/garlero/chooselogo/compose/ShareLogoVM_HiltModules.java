/*
 * Puts ShareLogoVM into two maps keyed by its class. BindsModule maps the key to the injected view
 * model, and KeyModule maps the same key to true. Neither holder can be instantiated.
 */
package com.garlero.chooselogo.compose;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShareLogoVM_HiltModules {
  private ShareLogoVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShareLogoVM.class)
    public abstract ViewModel binds(ShareLogoVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShareLogoVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
