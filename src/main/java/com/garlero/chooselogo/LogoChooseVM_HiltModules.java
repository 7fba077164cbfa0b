/*
 * Puts LogoChooseVM into two maps keyed by its class. BindsModule maps the key to the injected
 * view model, and KeyModule maps the same key to true. Neither holder can be instantiated.
 */
package com.garlero.chooselogo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LogoChooseVM_HiltModules {
  private LogoChooseVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LogoChooseVM.class)
    public abstract ViewModel binds(LogoChooseVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LogoChooseVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
