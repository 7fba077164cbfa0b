/*
 * Registers PexelsImagesVm in two class-keyed maps. BindsModule adds the instance as a ViewModel.
 * KeyModule adds true under the same key, giving a map of the keys alone with no instance built.
 */
package com.garlero.images.pexels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PexelsImagesVm_HiltModules {
  private PexelsImagesVm_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PexelsImagesVm.class)
    public abstract ViewModel binds(PexelsImagesVm vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PexelsImagesVm.class)
    public static boolean provide() {
      return true;
    }
  }
}
