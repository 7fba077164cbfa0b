/*
 * Registers ThreadsVm in two map multibindings, both keyed lazily by ThreadsVm's class name (the
 * LazyMapKey holders show it). BindsModule maps that key to the injected ThreadsVm, typed as
 * ViewModel. KeyModule maps the same key to the Boolean true.
 */
package com.garlero.rolly.chat.threads.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that bind {@link ThreadsVm} into the ViewModel map and register its key.
 */
public final class ThreadsVm_HiltModules {
  private ThreadsVm_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ThreadsVm.class)
    public abstract ViewModel binds(ThreadsVm vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ThreadsVm.class)
    public static boolean provide() {
      return true;
    }
  }
}
