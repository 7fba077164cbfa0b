/*
 * Declares the two Dagger modules that register SelectMusicVM with Hilt: BindsModule puts the view
 * model itself into a ViewModel map, and KeyModule puts a true flag under the same lazy class key
 * in a boolean map.
 */
package com.garlero.music.ui.compose;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectMusicVM_HiltModules {
  /**
   * Private constructor: only the nested modules are used.
   */
  private SelectMusicVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Enters SelectMusicVM into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SelectMusicVM.class)
    public abstract ViewModel binds(SelectMusicVM vm);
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
    @LazyClassKey(SelectMusicVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
