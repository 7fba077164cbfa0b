/*
 * Keeps, as a string, the class name that serves as BindsModule's lazy map key.
 */
package com.garlero.rolly.chat.ui;

public final class EmptyChatScreenViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EmptyChatScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garlero.rolly.chat.ui.EmptyChatScreenViewModel";
}
