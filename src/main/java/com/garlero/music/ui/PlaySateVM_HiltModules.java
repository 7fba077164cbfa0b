package com.garlero.music.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlaySateVM_HiltModules {
  private PlaySateVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Enters PlaySateVM into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PlaySateVM.class)
    public abstract ViewModel binds(PlaySateVM vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers the same class key in a boolean map; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PlaySateVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
