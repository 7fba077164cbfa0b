/*
 * Same class-name key, used for KeyModule's map entry, with a field that references StickerVM.
 */
package com.garlero.staticsticker;

public final class StickerVM_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static StickerVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.staticsticker.StickerVM";
}
