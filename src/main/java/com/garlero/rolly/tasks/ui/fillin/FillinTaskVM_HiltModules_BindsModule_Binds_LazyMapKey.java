/*
 * Holds FillinTaskVM's fully qualified name, which is the string map key for the BindsModule
 * entry.
 */
package com.garlero.rolly.tasks.ui.fillin;

public final class FillinTaskVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static FillinTaskVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.rolly.tasks.ui.fillin.FillinTaskVM";
}
