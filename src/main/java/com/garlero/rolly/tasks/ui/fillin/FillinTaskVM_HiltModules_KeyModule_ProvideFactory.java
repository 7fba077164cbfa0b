/*
 * Supplies KeyModule's boolean map entry for FillinTaskVM. create() returns one shared instance,
 * and get() boxes the true that provide() returns.
 */
package com.garlero.rolly.tasks.ui.fillin;

import dagger.internal.Factory;

public final class FillinTaskVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FillinTaskVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FillinTaskVM_HiltModules.KeyModule.provide();
  }

  /**
   * This nested holder delays creating the single instance until create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    static final FillinTaskVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new FillinTaskVM_HiltModules_KeyModule_ProvideFactory();
  }
}
