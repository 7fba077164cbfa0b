/*
 * Supplies the class-name key for KeyModule's lazy boolean entry, next to a field typed
 * TextEditVM.
 */
package com.garlero.textedit;

public final class TextEditVM_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match TextEditVM's fully qualified class name, used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.garlero.textedit.TextEditVM";

  static TextEditVM keepFieldType;
}
