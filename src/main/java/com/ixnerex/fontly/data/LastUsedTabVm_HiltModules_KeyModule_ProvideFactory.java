/*
 * Exposes KeyModule's constant true to Dagger through a single shared factory, boxing it to
 * Boolean on each get().
 */
package com.ixnerex.fontly.data;

import dagger.internal.Factory;

public final class LastUsedTabVm_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LastUsedTabVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LastUsedTabVm_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Built once, on the first create(), through class initialization.
     */
    static final LastUsedTabVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new LastUsedTabVm_HiltModules_KeyModule_ProvideFactory();
  }
}
