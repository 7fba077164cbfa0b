/*
 * Supplies KeyModule's Boolean for ThreadsVm through one shared factory, whose get() forwards to
 * KeyModule.provide() and so always yields true.
 */
package com.garlero.rolly.chat.threads.data;

import dagger.internal.Factory;

public final class ThreadsVm_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ThreadsVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ThreadsVm_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates INSTANCE only when create() first reads it, and the JVM runs that
   * initialization once.
   */
  private static final class InstanceHolder {
    static final ThreadsVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new ThreadsVm_HiltModules_KeyModule_ProvideFactory();
  }
}
