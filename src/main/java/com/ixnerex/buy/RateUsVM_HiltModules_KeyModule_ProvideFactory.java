/*
 * Wraps the RateUsVM key string from RateUsVM_HiltModules.KeyModule as a Factory. create returns
 * one shared instance, which InstanceHolder builds on first access.
 */
package com.ixnerex.buy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RateUsVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RateUsVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, but this one returns a
    // constant.
    return Preconditions.checkNotNullFromProvides(RateUsVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RateUsVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new RateUsVM_HiltModules_KeyModule_ProvideFactory();
  }
}
