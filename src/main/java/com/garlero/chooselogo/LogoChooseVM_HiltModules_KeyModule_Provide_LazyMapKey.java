/*
 * Holds LogoChooseVM's full class name, the string lookups under @LazyClassKey use.
 */
package com.garlero.chooselogo;

public final class LogoChooseVM_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static LogoChooseVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.chooselogo.LogoChooseVM";
}
