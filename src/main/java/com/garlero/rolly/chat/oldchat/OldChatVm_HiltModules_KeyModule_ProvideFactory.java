/*
 * Supplies KeyModule's Boolean for OldChatVm through one shared factory, whose get() forwards to
 * KeyModule.provide() and so always yields true.
 */
package com.garlero.rolly.chat.oldchat;

import dagger.internal.Factory;

public final class OldChatVm_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OldChatVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OldChatVm_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates INSTANCE only when create() first reads it, and the JVM runs that
   * initialization once.
   */
  private static final class InstanceHolder {
    static final OldChatVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new OldChatVm_HiltModules_KeyModule_ProvideFactory();
  }
}
