/*
 * Adds TemplatesGridVM to two Dagger map multibindings under the same lazy class key. BindsModule
 * maps that key to the injected view model as a ViewModel, and KeyModule maps it to true.
 */
package com.ixnerex.fontly.ui.templates.story.grid;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TemplatesGridVM_HiltModules {
  private TemplatesGridVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TemplatesGridVM.class)
    public abstract ViewModel binds(TemplatesGridVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TemplatesGridVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
