/*
 * Registers BuyNowRequestPremiumContentVM for Hilt view-model injection. BindsModule puts the
 * instance into the ViewModel map and KeyModule marks its class in the key map, both under one
 * lazy class key.
 */
package com.garlero.apphudbuy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BuyNowRequestPremiumContentVM_HiltModules {
  private BuyNowRequestPremiumContentVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BuyNowRequestPremiumContentVM.class)
    public abstract ViewModel binds(BuyNowRequestPremiumContentVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BuyNowRequestPremiumContentVM.class)
    public static boolean provide() {
      // Only the key's presence counts; the value is always true.
      return true;
    }
  }
}
