/*
 * Registers TextEditVM with Hilt's view model maps through two modules keyed by the same class:
 * BindsModule supplies the instance, and KeyModule marks the key as present. The outer holder and
 * both modules have private constructors and cannot be instantiated.
 */
package com.garlero.textedit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TextEditVM_HiltModules {
  private TextEditVM_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Enters TextEditVM into the ViewModel map under its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TextEditVM.class)
    public abstract ViewModel binds(TextEditVM vm);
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
    @LazyClassKey(TextEditVM.class)
    public static boolean provide() {
      return true;
    }
  }
}
