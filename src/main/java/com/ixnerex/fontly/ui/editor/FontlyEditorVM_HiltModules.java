/*
 * Registers FontlyEditorVM with Hilt's view model maps. BindsModule adds the view model under its
 * class key, and KeyModule adds a true flag under the same key. Private constructors keep these
 * holders from being instantiated.
 */
package com.ixnerex.fontly.ui.editor;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FontlyEditorVM_HiltModules {
  private FontlyEditorVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FontlyEditorVM.class)
    public abstract ViewModel binds(FontlyEditorVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FontlyEditorVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
