/*
 * Gives BindsModule's lazy SelectStickerVM entry its key as a class-name string.
 */
package com.garlero.staticsticker.ui;

public final class SelectStickerVM_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static SelectStickerVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.staticsticker.ui.SelectStickerVM";
}
