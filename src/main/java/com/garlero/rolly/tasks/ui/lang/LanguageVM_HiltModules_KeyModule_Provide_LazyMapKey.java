/*
 * Holds LanguageVM's fully qualified name, which is the string map key for the KeyModule entry.
 */
package com.garlero.rolly.tasks.ui.lang;

public final class LanguageVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static LanguageVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.rolly.tasks.ui.lang.LanguageVM";
}
