/*
 * Registers SelectCollageVM in Hilt's view model map under a lazy class key. BindsModule maps the
 * key to the injected view model instance. KeyModule maps the same key to true, which marks the
 * class as a known view model key; both modules must use the same key for the pair to match.
 */
package com.ixnerex.fontly.ui.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SelectCollageVM_HiltModules {
  private SelectCollageVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SelectCollageVM.class)
    public abstract ViewModel binds(SelectCollageVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SelectCollageVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
