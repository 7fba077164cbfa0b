/*
 * Ties the text form of the lazy class key to the provide entry for BackgroundVm; keepFieldType is
 * never assigned here.
 */
package com.ixnerex.backgrounds.ui;

/**
 * Holds the string form of the {@link dagger.multibindings.LazyClassKey} key.
 */
public final class BackgroundVm_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.ixnerex.backgrounds.ui.BackgroundVm";

  static BackgroundVm keepFieldType;
}
