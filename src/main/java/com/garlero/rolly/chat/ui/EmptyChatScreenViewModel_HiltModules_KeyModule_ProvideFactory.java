/*
 * Exposes KeyModule's constant true entry as a shared Factory<Boolean>. create always returns one
 * instance, and get boxes the result of the static provide.
 */
package com.garlero.rolly.chat.ui;

import dagger.internal.Factory;

public final class EmptyChatScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EmptyChatScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EmptyChatScreenViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on first access, so the single instance is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    static final EmptyChatScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmptyChatScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
