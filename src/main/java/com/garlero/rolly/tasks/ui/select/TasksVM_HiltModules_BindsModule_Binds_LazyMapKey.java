/*
 * Holds TasksVM's fully qualified name, which is the string map key for the BindsModule entry.
 */
package com.garlero.rolly.tasks.ui.select;

public final class TasksVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static TasksVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.rolly.tasks.ui.select.TasksVM";
}
