/*
 * Holds the class-name string used as the map key for the SDCreateImageVm KeyModule entry.
 */
package com.garlero.stableai;

public final class SDCreateImageVm_HiltModules_KeyModule_Provide_LazyMapKey {
  static SDCreateImageVm keepFieldType;

  public static String lazyClassKeyName = "com.garlero.stableai.SDCreateImageVm";
}
