/*
 * Holds the class name used as the key of StickerChooseViewModel's ViewModel map entry.
 */
package com.garlero.choosesticker;

public final class StickerChooseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static StickerChooseViewModel keepFieldType;

  public static String lazyClassKeyName = "com.garlero.choosesticker.StickerChooseViewModel";
}
