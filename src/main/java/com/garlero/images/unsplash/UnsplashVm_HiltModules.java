/*
 * Registers UnsplashVm in two class-keyed maps. BindsModule adds the instance as a ViewModel.
 * KeyModule adds true under the same key, giving a map of the keys alone with no instance built.
 */
package com.garlero.images.unsplash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UnsplashVm_HiltModules {
  private UnsplashVm_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UnsplashVm.class)
    public abstract ViewModel binds(UnsplashVm vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UnsplashVm.class)
    public static boolean provide() {
      return true;
    }
  }
}
