/*
 * Holds ReceivedImageVM's class name as the lazy map key for KeyModule's entry.
 */
package com.ixnerex.fontly.ui;

public final class ReceivedImageVM_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.ixnerex.fontly.ui.ReceivedImageVM";

  static ReceivedImageVM keepFieldType;
}
