/*
 * Wraps the AdsVm key string from AdsVm_HiltModules.KeyModule as a Factory. create hands out one
 * shared instance, which InstanceHolder builds on first use.
 */
package com.ixnerex.applovin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdsVm_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AdsVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, but this one returns a
    // constant.
    return Preconditions.checkNotNullFromProvides(AdsVm_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AdsVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdsVm_HiltModules_KeyModule_ProvideFactory();
  }
}
