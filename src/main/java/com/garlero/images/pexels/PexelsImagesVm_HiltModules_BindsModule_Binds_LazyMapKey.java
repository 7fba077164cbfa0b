/*
 * Holds PexelsImagesVm's fully qualified name, the string form of BindsModule's lazy class key.
 */
package com.garlero.images.pexels;

public final class PexelsImagesVm_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static PexelsImagesVm keepFieldType;

  public static String lazyClassKeyName = "com.garlero.images.pexels.PexelsImagesVm";
}
