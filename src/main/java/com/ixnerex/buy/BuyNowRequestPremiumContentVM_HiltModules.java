/*
 * Registers BuyNowRequestPremiumContentVM in two modules. One binds the view model into a map of
 * ViewModels under its fully qualified class name, and the other puts that same name into a set of
 * string keys.
 */
package com.ixnerex.buy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BuyNowRequestPremiumContentVM_HiltModules {
  private BuyNowRequestPremiumContentVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixnerex.buy.BuyNowRequestPremiumContentVM")
    public abstract ViewModel binds(BuyNowRequestPremiumContentVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the map key in BindsModule.
      return "com.ixnerex.buy.BuyNowRequestPremiumContentVM";
    }
  }
}
