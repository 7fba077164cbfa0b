/*
 * Holds StickerVM's class name as the map key; the unused typed field keeps the class referenced.
 */
package com.garlero.staticsticker;

public final class StickerVM_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static StickerVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.staticsticker.StickerVM";
}
