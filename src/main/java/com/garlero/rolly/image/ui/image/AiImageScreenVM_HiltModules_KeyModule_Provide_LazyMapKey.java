/*
 * Keeps, as a string, the class name that serves as KeyModule's lazy map key.
 */
package com.garlero.rolly.image.ui.image;

public final class AiImageScreenVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static AiImageScreenVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.rolly.image.ui.image.AiImageScreenVM";
}
