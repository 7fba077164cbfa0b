/*
 * Dagger modules that register EffectsVM. BindsModule adds the instance as a ViewModel under
 * EffectsVM's lazy class key, and KeyModule adds a true entry under the same key to a second map.
 */
package com.ixnerex.fontly;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EffectsVM_HiltModules {
  /**
   * Private constructors: these classes are only holders for the modules.
   */
  private EffectsVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EffectsVM.class)
    public abstract ViewModel binds(EffectsVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EffectsVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
