/*
 * Registers LastUsedTabVm with Hilt's view model maps: BindsModule puts the view model into a map
 * of ViewModel under its LazyClassKey, and KeyModule adds a true entry under that same key.
 */
package com.ixnerex.fontly.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LastUsedTabVm_HiltModules {
  private LastUsedTabVm_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LastUsedTabVm.class)
    public abstract ViewModel binds(LastUsedTabVm vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LastUsedTabVm.class)
    public static boolean provide() {
      return true;
    }
  }
}
