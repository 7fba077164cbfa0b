/*
 * Holds the class name used as the key of the ViewModel map entry.
 */
package com.garlero.choosemedia.ui;

public final class SelectMediaVM_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static SelectMediaVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.choosemedia.ui.SelectMediaVM";
}
