/*
 * Registers OldChatVm in two map multibindings, both keyed lazily by OldChatVm's class name (the
 * LazyMapKey holders show it). BindsModule maps that key to the injected OldChatVm, typed as
 * ViewModel. KeyModule maps the same key to the Boolean true.
 */
package com.garlero.rolly.chat.oldchat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that bind {@link OldChatVm} into the ViewModel map and register its key.
 */
public final class OldChatVm_HiltModules {
  private OldChatVm_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OldChatVm.class)
    public abstract ViewModel binds(OldChatVm vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OldChatVm.class)
    public static boolean provide() {
      return true;
    }
  }
}
