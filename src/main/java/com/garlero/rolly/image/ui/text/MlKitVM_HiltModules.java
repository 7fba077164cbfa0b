/*
 * Registers MlKitVM with Hilt's view model multibindings. BindsModule binds it into a ViewModel
 * map keyed by its fully qualified class name, and KeyModule adds that same string to a set of
 * keys, so the two strings must stay identical.
 */
package com.garlero.rolly.image.ui.text;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MlKitVM_HiltModules {
  private MlKitVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.garlero.rolly.image.ui.text.MlKitVM")
    public abstract ViewModel binds(MlKitVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garlero.rolly.image.ui.text.MlKitVM";
    }
  }
}
