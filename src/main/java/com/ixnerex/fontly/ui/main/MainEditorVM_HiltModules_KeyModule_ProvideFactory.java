/*
 * Supplies MainEditorVM's key string to Dagger by calling KeyModule.provide and passing the result
 * through Dagger's null check for provides methods.
 */
package com.ixnerex.fontly.ui.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainEditorVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MainEditorVM_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one instance is shared, built on first use when the holder
    // class loads.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MainEditorVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MainEditorVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainEditorVM_HiltModules_KeyModule_ProvideFactory();
  }
}
