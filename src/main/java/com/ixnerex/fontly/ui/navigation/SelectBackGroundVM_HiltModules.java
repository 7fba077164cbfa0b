/*
 * Registers SelectBackGroundVM for Hilt: BindsModule maps it into a ViewModel map by class-name
 * key, and KeyModule adds the same key to a string set.
 */
package com.ixnerex.fontly.ui.navigation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SelectBackGroundVM_HiltModules {
  private SelectBackGroundVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixnerex.fontly.ui.navigation.SelectBackGroundVM")
    public abstract ViewModel binds(SelectBackGroundVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the BindsModule map key so both registrations name the same view model.
      return "com.ixnerex.fontly.ui.navigation.SelectBackGroundVM";
    }
  }
}
