/*
 * Registers PexelsVideoVm in two class-keyed maps. BindsModule adds the instance as a ViewModel.
 * KeyModule adds true under the same key, giving a map of the keys alone with no instance built.
 */
package com.garlero.images.pexels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PexelsVideoVm_HiltModules {
  private PexelsVideoVm_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PexelsVideoVm.class)
    public abstract ViewModel binds(PexelsVideoVm vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PexelsVideoVm.class)
    public static boolean provide() {
      return true;
    }
  }
}
