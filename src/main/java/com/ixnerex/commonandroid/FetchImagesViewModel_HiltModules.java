/*
 * Enters FetchImagesViewModel into two injection maps under one class key: the view model itself
 * through the abstract BindsModule, and a fixed true through KeyModule. The outer class only
 * groups them.
 */
package com.ixnerex.commonandroid;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FetchImagesViewModel_HiltModules {
  /**
   * Private constructors here and in both modules mean none of these classes is ever built; only
   * their annotated methods count.
   */
  private FetchImagesViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Enters FetchImagesViewModel into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FetchImagesViewModel.class)
    public abstract ViewModel binds(FetchImagesViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers the same class key in a boolean map; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FetchImagesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
