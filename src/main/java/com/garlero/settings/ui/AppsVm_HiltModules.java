/*
 * Lets Hilt find AppsVm. One map entry gives the ViewModel itself, and the other only records the
 * key. Both use a lazy class key that stands for AppsVm through its class-name string, so a move
 * or rename of AppsVm must keep that string in step.
 */
package com.garlero.settings.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppsVm_HiltModules {
  private AppsVm_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Enters AppsVm into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AppsVm.class)
    public abstract ViewModel binds(AppsVm vm);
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
    @LazyClassKey(AppsVm.class)
    public static boolean provide() {
      return true;
    }
  }
}
