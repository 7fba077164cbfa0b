/*
 * Dagger factory for the KeyModule map entry. get() boxes the boolean from provide(), which only
 * delegates to KeyModule.provide() and so always yields true. create() returns one shared instance
 * rather than a new factory each time.
 */
package com.ixnerex.fontly.ui.navigation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SelectCollageVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SelectCollageVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SelectCollageVM_HiltModules.KeyModule.provide();
  }

  // The shared instance is built on the first create() call.
  private static final class InstanceHolder {
    static final SelectCollageVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectCollageVM_HiltModules_KeyModule_ProvideFactory();
  }
}
