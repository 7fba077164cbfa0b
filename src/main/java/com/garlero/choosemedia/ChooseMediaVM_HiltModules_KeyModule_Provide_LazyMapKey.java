/*
 * Holds the class name used as the key of the true marker entry.
 */
package com.garlero.choosemedia;

public final class ChooseMediaVM_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static ChooseMediaVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.choosemedia.ChooseMediaVM";
}
