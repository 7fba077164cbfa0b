/*
 * Puts ReceivedImageVM into two maps keyed lazily by its class: BindsModule binds the instance as
 * a ViewModel, and KeyModule maps the same key to true.
 */
package com.ixnerex.fontly.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReceivedImageVM_HiltModules {
  /**
   * Kept private so the holder is never instantiated; only its nested modules are used.
   */
  private ReceivedImageVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReceivedImageVM.class)
    public abstract ViewModel binds(ReceivedImageVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReceivedImageVM.class)
    public static boolean provide() {
      // The value is a constant marker; only the presence of the key carries meaning.
      return true;
    }
  }
}
