/*
 * Registers FillinTaskVM in two maps keyed by its class. BindsModule exposes the view model as a
 * ViewModel, and KeyModule puts true under the same key to mark that a binding exists.
 */
package com.garlero.rolly.tasks.ui.fillin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FillinTaskVM_HiltModules {
  private FillinTaskVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FillinTaskVM.class)
    public abstract ViewModel binds(FillinTaskVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FillinTaskVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
