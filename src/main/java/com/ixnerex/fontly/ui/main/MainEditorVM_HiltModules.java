/*
 * Registers MainEditorVM with Hilt's ViewModel support through two Dagger modules: BindsModule
 * puts it into a ViewModel map keyed by its class name, and KeyModule adds that same name to a set
 * of strings.
 */
package com.ixnerex.fontly.ui.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainEditorVM_HiltModules {
  private MainEditorVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key is the same text KeyModule returns, so both entries name one class.
     */
    @Binds
    @IntoMap
    @StringKey("com.ixnerex.fontly.ui.main.MainEditorVM")
    public abstract ViewModel binds(MainEditorVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.ixnerex.fontly.ui.main.MainEditorVM";
    }
  }
}
