/*
 * Holds PexelsVideoVm's fully qualified name, the string form of KeyModule's lazy class key.
 */
package com.garlero.images.pexels;

public final class PexelsVideoVm_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static PexelsVideoVm keepFieldType;

  public static String lazyClassKeyName = "com.garlero.images.pexels.PexelsVideoVm";
}
