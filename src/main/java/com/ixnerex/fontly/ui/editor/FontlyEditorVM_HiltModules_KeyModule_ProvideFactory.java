/*
 * Exposes KeyModule's constant true as a Boolean factory. create returns one shared instance,
 * built when the nested holder class is first initialized.
 */
package com.ixnerex.fontly.ui.editor;

import dagger.internal.Factory;

public final class FontlyEditorVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is autoboxed to Boolean.
    return provide();
  }

  public static FontlyEditorVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FontlyEditorVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final FontlyEditorVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new FontlyEditorVM_HiltModules_KeyModule_ProvideFactory();
  }
}
