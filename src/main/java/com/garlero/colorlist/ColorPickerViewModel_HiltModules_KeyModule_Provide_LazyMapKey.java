/*
 * Same class-name key as KeyModule.provide uses; the typed field only refers to the view-model
 * class.
 */
package com.garlero.colorlist;

/**
 * Holds the string form of the {@link dagger.multibindings.LazyClassKey} key.
 */
public final class ColorPickerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.garlero.colorlist.ColorPickerViewModel";

  static ColorPickerViewModel keepFieldType;
}
