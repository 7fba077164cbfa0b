/*
 * Registers ColorPickerViewModel in Hilt's view-model maps: BindsModule puts the injected instance
 * under its class key, and KeyModule puts a true entry under the same key, so the class is listed
 * as a Hilt view model.
 */
package com.garlero.colorlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ColorPickerViewModel_HiltModules {
  private ColorPickerViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ColorPickerViewModel.class)
    public abstract ViewModel binds(ColorPickerViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ColorPickerViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
