/*
 * Adds TemplatesCategoryVM to two Dagger map multibindings under the same lazy class key.
 * BindsModule maps that key to the injected view model as a ViewModel, and KeyModule maps it to
 * true.
 */
package com.ixnerex.fontly.ui.templates.story.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TemplatesCategoryVM_HiltModules {
  private TemplatesCategoryVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TemplatesCategoryVM.class)
    public abstract ViewModel binds(TemplatesCategoryVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TemplatesCategoryVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
