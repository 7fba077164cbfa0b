/*
 * Dagger modules that register ColorsVM. BindsModule adds the instance as a ViewModel under
 * ColorsVM's lazy class key, and KeyModule adds a true entry under the same key to a second map.
 */
package com.ixnerex.fontly;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ColorsVM_HiltModules {
  /**
   * Private constructors: these classes are only holders for the modules.
   */
  private ColorsVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ColorsVM.class)
    public abstract ViewModel binds(ColorsVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ColorsVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
