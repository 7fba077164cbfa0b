/*
 * Registers SelectMediaVM for Hilt: BindsModule maps it into a ViewModel map by class-name key,
 * and KeyModule contributes the same key to a string set.
 */
package com.ixnerex.fontly.ui.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectMediaVM_HiltModules {
  private SelectMediaVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixnerex.fontly.ui.navigation.SelectMediaVM")
    public abstract ViewModel binds(SelectMediaVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the BindsModule map key so both entries name the same view model.
      return "com.ixnerex.fontly.ui.navigation.SelectMediaVM";
    }
  }
}
