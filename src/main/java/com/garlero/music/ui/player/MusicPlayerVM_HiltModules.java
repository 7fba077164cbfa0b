/*
 * Declares the two Dagger modules that register MusicPlayerVM with Hilt: BindsModule puts the view
 * model itself into a ViewModel map, and KeyModule puts a true flag under the same lazy class key
 * in a boolean map.
 */
package com.garlero.music.ui.player;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MusicPlayerVM_HiltModules {
  /**
   * Private constructor: only the nested modules are used.
   */
  private MusicPlayerVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Enters MusicPlayerVM into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(MusicPlayerVM.class)
    public abstract ViewModel binds(MusicPlayerVM vm);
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
    @LazyClassKey(MusicPlayerVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
