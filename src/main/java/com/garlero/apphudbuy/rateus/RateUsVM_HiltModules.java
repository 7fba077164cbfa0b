/*
 * Puts RateUsVM into two maps keyed by its class. BindsModule maps the key to the injected view
 * model, and KeyModule maps the same key to true. Neither holder can be instantiated.
 */
package com.garlero.apphudbuy.rateus;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RateUsVM_HiltModules {
  private RateUsVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RateUsVM.class)
    public abstract ViewModel binds(RateUsVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RateUsVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
