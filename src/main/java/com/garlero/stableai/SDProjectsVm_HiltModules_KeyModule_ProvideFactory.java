/*
 * Supplies the Boolean map entry for SDProjectsVm by delegating to KeyModule.provide, which always
 * returns true. create returns one shared instance held in InstanceHolder.
 */
package com.garlero.stableai;

import dagger.internal.Factory;

public final class SDProjectsVm_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SDProjectsVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SDProjectsVm_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final SDProjectsVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new SDProjectsVm_HiltModules_KeyModule_ProvideFactory();
  }
}
