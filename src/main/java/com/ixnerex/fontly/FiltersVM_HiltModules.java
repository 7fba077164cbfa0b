/*
 * Registers FiltersVM with Hilt's view model lookup through two map multibindings keyed lazily by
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

public final class FiltersVM_HiltModules {
  private FiltersVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FiltersVM.class)
    public abstract ViewModel binds(FiltersVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FiltersVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
