/*
 * Hands Dagger the key string from MlKitVM_HiltModules.KeyModule, rejecting a null value through
 * checkNotNullFromProvides. The factory keeps no state, so create() always returns one instance
 * built when the holder class first loads.
 */
package com.garlero.rolly.image.ui.text;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MlKitVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MlKitVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MlKitVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MlKitVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MlKitVM_HiltModules_KeyModule_ProvideFactory();
  }
}
