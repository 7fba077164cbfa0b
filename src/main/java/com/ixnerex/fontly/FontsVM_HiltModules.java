/*
 * Registers FontsVM with Hilt's view model lookup through two map multibindings keyed lazily by
 * class. BindsModule maps the key to the view model itself, and KeyModule maps the same key to a
 * boolean flag.
 */
package com.ixnerex.fontly;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FontsVM_HiltModules {
  private FontsVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FontsVM.class)
    public abstract ViewModel binds(FontsVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FontsVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
