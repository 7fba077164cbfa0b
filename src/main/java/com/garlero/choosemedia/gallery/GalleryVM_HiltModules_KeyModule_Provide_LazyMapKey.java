/*
 * Holds the class name used as the key of the true marker entry.
 */
package com.garlero.choosemedia.gallery;

public final class GalleryVM_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static GalleryVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.choosemedia.gallery.GalleryVM";
}
