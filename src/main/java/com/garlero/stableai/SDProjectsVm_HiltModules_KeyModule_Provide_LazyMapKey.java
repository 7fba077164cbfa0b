/*
 * Holds the class-name string used as the map key for the SDProjectsVm KeyModule entry.
 */
package com.garlero.stableai;

public final class SDProjectsVm_HiltModules_KeyModule_Provide_LazyMapKey {
  static SDProjectsVm keepFieldType;

  public static String lazyClassKeyName = "com.garlero.stableai.SDProjectsVm";
}
