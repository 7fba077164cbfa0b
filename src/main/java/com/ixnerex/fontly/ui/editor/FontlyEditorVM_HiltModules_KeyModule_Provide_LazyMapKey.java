/*
 * Holds the same class-name string, used as the key for KeyModule's flag entry.
 */
package com.ixnerex.fontly.ui.editor;

public final class FontlyEditorVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ixnerex.fontly.ui.editor.FontlyEditorVM";

  static FontlyEditorVM keepFieldType;
}
