/*
 * Supplies KeyModule's SelectBackGroundVM key string through one lazily created, shared factory;
 * get() and provide() both return the same constant.
 */
package com.ixnerex.fontly.ui.navigation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectBackGroundVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectBackGroundVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The null check guards the provider's result; with a string literal it always passes.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SelectBackGroundVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SelectBackGroundVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectBackGroundVM_HiltModules_KeyModule_ProvideFactory();
  }
}
