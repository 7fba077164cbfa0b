/*
 * Registers StoriesVM for Hilt view model lookup: BindsModule maps it to ViewModel under a
 * class-name key, and KeyModule adds that same key to a string set.
 */
package com.ixnerex.fontly.ui.templates.stories;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StoriesVM_HiltModules {
  private StoriesVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.ixnerex.fontly.ui.templates.stories.StoriesVM")
    public abstract ViewModel binds(StoriesVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey above so the key set and the binding map name the same
      // entry.
      return "com.ixnerex.fontly.ui.templates.stories.StoriesVM";
    }
  }
}
