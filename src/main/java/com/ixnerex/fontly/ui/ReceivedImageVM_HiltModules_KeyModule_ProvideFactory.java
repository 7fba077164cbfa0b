/*
 * Provides KeyModule's true marker as a Boolean through one shared factory instance.
 */
package com.ixnerex.fontly.ui;

import dagger.internal.Factory;

public final class ReceivedImageVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReceivedImageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReceivedImageVM_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy-holder idiom: the JVM creates INSTANCE when InstanceHolder is first touched, which is
   * when create() is first called, and class initialisation makes this thread-safe.
   */
  private static final class InstanceHolder {
    static final ReceivedImageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReceivedImageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
