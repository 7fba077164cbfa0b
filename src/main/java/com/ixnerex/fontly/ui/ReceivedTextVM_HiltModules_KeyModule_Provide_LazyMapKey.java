/*
 * Holds ReceivedTextVM's class name as the lazy map key for KeyModule's entry.
 */
package com.ixnerex.fontly.ui;

public final class ReceivedTextVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ixnerex.fontly.ui.ReceivedTextVM";

  static ReceivedTextVM keepFieldType;
}
