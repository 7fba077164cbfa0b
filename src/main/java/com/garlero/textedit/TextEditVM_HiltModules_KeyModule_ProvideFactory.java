/*
 * Serves the boolean that KeyModule provides for TextEditVM's key. get() and the static provide()
 * both return KeyModule.provide(), which is always true, and get() boxes it to Boolean.
 */
package com.garlero.textedit;

import dagger.internal.Factory;

/**
 * Stateless, so one shared instance serves every create() call.
 */
public final class TextEditVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TextEditVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TextEditVM_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create() first runs.
   */
  private static final class InstanceHolder {
    static final TextEditVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TextEditVM_HiltModules_KeyModule_ProvideFactory();
  }
}
