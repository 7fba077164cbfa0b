/*
 * Registers ChooseMediaVM with Hilt's view model maps: BindsModule puts the instance into the
 * ViewModel map and KeyModule puts true into a marker map, both keyed lazily by the class name.
 */
package com.garlero.choosemedia;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChooseMediaVM_HiltModules {
  private ChooseMediaVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChooseMediaVM.class)
    public abstract ViewModel binds(ChooseMediaVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChooseMediaVM.class)
    public static boolean provide() {
      // Only the key's presence matters.
      return true;
    }
  }
}
