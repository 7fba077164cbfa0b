/*
 * Gives Dagger the key string from StoriesVM_HiltModules.KeyModule, run through
 * checkNotNullFromProvides so a null value throws. The factory is stateless, so create() returns
 * one instance from a holder class initialized on first use.
 */
package com.ixnerex.fontly.ui.templates.stories;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoriesVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StoriesVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StoriesVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final StoriesVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new StoriesVM_HiltModules_KeyModule_ProvideFactory();
  }
}
