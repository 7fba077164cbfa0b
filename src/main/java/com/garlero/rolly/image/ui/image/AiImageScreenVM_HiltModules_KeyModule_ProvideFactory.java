/*
 * Exposes KeyModule's constant true entry as a shared Factory<Boolean>. create returns one
 * instance, and get boxes the static provide result.
 */
package com.garlero.rolly.image.ui.image;

import dagger.internal.Factory;

public final class AiImageScreenVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AiImageScreenVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AiImageScreenVM_HiltModules.KeyModule.provide();
  }

  /**
   * The holder is initialized on first access, so the single instance is created lazily and only
   * once.
   */
  private static final class InstanceHolder {
    static final AiImageScreenVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new AiImageScreenVM_HiltModules_KeyModule_ProvideFactory();
  }
}
