/*
 * Registers StickerVM with Hilt under its class key in two maps. BindsModule maps the key to the
 * view model binding, and KeyModule maps the same key to true, which marks StickerVM as an
 * injectable view model.
 */
package com.garlero.staticsticker;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class StickerVM_HiltModules {
  private StickerVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(StickerVM.class)
    public abstract ViewModel binds(StickerVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(StickerVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
