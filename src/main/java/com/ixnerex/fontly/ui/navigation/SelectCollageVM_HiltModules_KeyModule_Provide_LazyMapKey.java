/*
 * Gives the KeyModule map binding its key as the view model's class-name string.
 */
package com.ixnerex.fontly.ui.navigation;

public final class SelectCollageVM_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static SelectCollageVM keepFieldType;

  public static String lazyClassKeyName = "com.ixnerex.fontly.ui.navigation.SelectCollageVM";
}
