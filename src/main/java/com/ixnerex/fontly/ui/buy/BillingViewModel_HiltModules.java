/*
 * Registers BillingViewModel through two Dagger modules: KeyModule adds the class name string to a
 * set of strings, and BindsModule binds BillingViewModel into a ViewModel map under the same
 * string key.
 */
package com.ixnerex.fontly.ui.buy;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BillingViewModel_HiltModules {
  private BillingViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixnerex.fontly.ui.buy.BillingViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key repeats the string from KeyModule.provide; if the two differ, the set entry and
     * the map entry name different classes.
     */
    @Binds
    @IntoMap
    @StringKey("com.ixnerex.fontly.ui.buy.BillingViewModel")
    public abstract ViewModel binds(BillingViewModel vm);
  }
}
