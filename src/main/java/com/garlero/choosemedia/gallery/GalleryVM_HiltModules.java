/*
 * Registers GalleryVM with Hilt's view model maps: BindsModule puts the instance into the
 * ViewModel map and KeyModule puts true into a marker map, both keyed lazily by the class name.
 */
package com.garlero.choosemedia.gallery;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GalleryVM_HiltModules {
  private GalleryVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GalleryVM.class)
    public abstract ViewModel binds(GalleryVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GalleryVM.class)
    public static boolean provide() {
      // Only the key's presence matters.
      return true;
    }
  }
}
