/*
 * Supplies KeyModule's SelectMediaVM key string via a single lazily created factory; get()
 * delegates to the static provide().
 */
package com.ixnerex.fontly.ui.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectMediaVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectMediaVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The non-null check passes here since KeyModule returns a string literal.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectMediaVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectMediaVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectMediaVM_HiltModules_KeyModule_ProvideFactory();
  }
}
