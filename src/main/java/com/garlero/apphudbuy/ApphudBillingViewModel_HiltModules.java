/*
 * Registers ApphudBillingViewModel for Hilt view-model injection. BindsModule adds the instance to
 * the ViewModel map and KeyModule adds its class to the key map, both under the same lazy class
 * key.
 */
package com.garlero.apphudbuy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ApphudBillingViewModel_HiltModules {
  private ApphudBillingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ApphudBillingViewModel.class)
    public abstract ViewModel binds(ApphudBillingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ApphudBillingViewModel.class)
    public static boolean provide() {
      // Only the key's presence counts; the value is always true.
      return true;
    }
  }
}
