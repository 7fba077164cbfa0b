/*
 * Holds StickerChooseViewModel's class name as a string key, plus a field typed with that class.
 */
package com.garlero.choosesticker;

public final class StickerChooseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static StickerChooseViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garlero.choosesticker.StickerChooseViewModel";
}
