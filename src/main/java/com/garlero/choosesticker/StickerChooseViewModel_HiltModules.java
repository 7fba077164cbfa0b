/*
 * Registers StickerChooseViewModel with Hilt's view model maps: BindsModule puts the instance into
 * the ViewModel map and KeyModule puts true into a marker map, both keyed lazily by the class
 * name.
 */
package com.garlero.choosesticker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StickerChooseViewModel_HiltModules {
  private StickerChooseViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StickerChooseViewModel.class)
    public abstract ViewModel binds(StickerChooseViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StickerChooseViewModel.class)
    public static boolean provide() {
      // Only the key's presence matters.
      return true;
    }
  }
}
