/*
 * Stateless Dagger factory for KeyModule's constant entry: get() boxes the boolean returned by
 * provide(), which delegates to the module method.
 */
package com.garlero.rolly.tasks.ui.discover;

import dagger.internal.Factory;

public final class DiscoverTasksVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DiscoverTasksVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return DiscoverTasksVM_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers creating the single shared factory until create() first reads it.
   */
  private static final class InstanceHolder {
    static final DiscoverTasksVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscoverTasksVM_HiltModules_KeyModule_ProvideFactory();
  }
}
