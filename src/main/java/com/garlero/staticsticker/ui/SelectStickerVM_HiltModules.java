/*
 * Registers SelectStickerVM with Hilt's view model maps. BindsModule enters the view model itself
 * into the ViewModel map under its class key, and KeyModule enters true under the same key into a
 * boolean map. Neither the outer holder nor the modules can be instantiated.
 */
package com.garlero.staticsticker.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectStickerVM_HiltModules {
  private SelectStickerVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SelectStickerVM.class)
    public abstract ViewModel binds(SelectStickerVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectStickerVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
