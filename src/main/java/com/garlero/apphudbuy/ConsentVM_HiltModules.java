/*
 * Registers ConsentVM for Hilt view-model injection. BindsModule adds the instance to the
 * ViewModel map and KeyModule adds its class to the key map under the same lazy class key.
 */
package com.garlero.apphudbuy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ConsentVM_HiltModules {
  private ConsentVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ConsentVM.class)
    public abstract ViewModel binds(ConsentVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ConsentVM.class)
    public static boolean provide() {
      // The value is constant; only the key matters.
      return true;
    }
  }
}
