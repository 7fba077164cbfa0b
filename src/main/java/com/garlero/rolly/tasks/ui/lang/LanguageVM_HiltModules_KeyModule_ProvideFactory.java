/*
 * Supplies KeyModule's boolean map entry for LanguageVM. create() returns one shared instance, and
 * get() boxes the true that provide() returns.
 */
package com.garlero.rolly.tasks.ui.lang;

import dagger.internal.Factory;

public final class LanguageVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LanguageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LanguageVM_HiltModules.KeyModule.provide();
  }

  /**
   * This nested holder delays creating the single instance until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final LanguageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new LanguageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
