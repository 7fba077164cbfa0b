/*
 * Holds FontlyEditorVM's fully qualified class name, used as the binding's lazy map key.
 */
package com.ixnerex.fontly.ui.editor;

public final class FontlyEditorVM_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.ixnerex.fontly.ui.editor.FontlyEditorVM";

  static FontlyEditorVM keepFieldType;
}
