/*
 * Registers LatestProjectsVM in Hilt's view model map under a lazy class key. BindsModule maps the
 * key to the injected view model instance. KeyModule maps the same key to true, which marks the
 * class as a known view model key; both modules must use the same key for the pair to match.
 */
package com.ixnerex.fontly.ui.projects;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LatestProjectsVM_HiltModules {
  private LatestProjectsVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LatestProjectsVM.class)
    public abstract ViewModel binds(LatestProjectsVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LatestProjectsVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
