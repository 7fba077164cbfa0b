/*
 * Declares two Dagger modules that register SDProjectsVm in Hilt's view-model maps, each keyed
 * lazily by class through LazyClassKey.
 */
package com.garlero.stableai;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SDProjectsVm_HiltModules {
  private SDProjectsVm_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SDProjectsVm.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts the concrete view model into the ViewModel map under the same class key that KeyModule
     * uses.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SDProjectsVm.class)
    public abstract ViewModel binds(SDProjectsVm vm);
  }
}
