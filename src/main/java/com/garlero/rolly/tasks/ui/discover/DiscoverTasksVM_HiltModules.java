/*
 * Hilt modules that register DiscoverTasksVM under the same class key in two multibinding maps:
 * BindsModule maps it to its ViewModel binding, and KeyModule maps it to true.
 */
package com.garlero.rolly.tasks.ui.discover;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class DiscoverTasksVM_HiltModules {
  private DiscoverTasksVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(DiscoverTasksVM.class)
    public abstract ViewModel binds(DiscoverTasksVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(DiscoverTasksVM.class)
    public static boolean provide() {
      // The value is always true, so the entry's key is the only information it contributes.
      return true;
    }
  }
}
