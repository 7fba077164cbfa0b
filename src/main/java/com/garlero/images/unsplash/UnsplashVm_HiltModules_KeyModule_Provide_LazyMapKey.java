/*
 * Holds UnsplashVm's fully qualified name, the string form of KeyModule's lazy class key.
 */
package com.garlero.images.unsplash;

public final class UnsplashVm_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static UnsplashVm keepFieldType;

  public static String lazyClassKeyName = "com.garlero.images.unsplash.UnsplashVm";
}
