/*
 * Two Dagger modules register PlayStateVM for Hilt's view model lookup. BindsModule puts the view
 * model into a ViewModel map, and KeyModule puts a true flag under the same lazy class key, so
 * both maps must use one key.
 */
package com.garlero.music.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlayStateVM_HiltModules {
  /**
   * This class only holds the modules; the private constructor keeps it from being instantiated.
   */
  private PlayStateVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Enters PlayStateVM into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PlayStateVM.class)
    public abstract ViewModel binds(PlayStateVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers the same class key in a boolean map; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PlayStateVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
