/*
 * Factory for the true value that KeyModule maps under FetchImagesViewModel's key. get and the
 * static provide both return KeyModule.provide() unchanged, and create hands out the one holder
 * instance.
 */
package com.ixnerex.commonandroid;

import dagger.internal.Factory;

/**
 * Stateless, so one shared instance serves every create() call.
 */
public final class FetchImagesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Calls provide on every get and boxes the boolean; nothing is cached.
    return provide();
  }

  public static FetchImagesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FetchImagesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create() first runs.
   */
  private static final class InstanceHolder {
    static final FetchImagesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FetchImagesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
