/*
 * Enters BackgroundVm under its class key in two maps. BindsModule maps the key to the view model
 * itself, and KeyModule maps the same key to true in a boolean map.
 */
package com.ixnerex.backgrounds.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BackgroundVm_HiltModules {
  /**
   * No instance is ever made; the class only groups the two modules.
   */
  private BackgroundVm_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BackgroundVm.class)
    public abstract ViewModel binds(BackgroundVm vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BackgroundVm.class)
    public static boolean provide() {
      return true;
    }
  }
}
