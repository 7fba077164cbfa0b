/*
 * Registers BillingViewModel in two modules. One binds it into a map of ViewModels under its class
 * name, and the other contributes that same name to a set of string keys.
 */
package com.ixnerex.buy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BillingViewModel_HiltModules {
  private BillingViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixnerex.buy.BillingViewModel")
    public abstract ViewModel binds(BillingViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same string as the map key in BindsModule.
      return "com.ixnerex.buy.BillingViewModel";
    }
  }
}
