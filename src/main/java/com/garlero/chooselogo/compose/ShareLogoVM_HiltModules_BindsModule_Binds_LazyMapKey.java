/*
 * Holds ShareLogoVM's full class name, the string lookups under @LazyClassKey use.
 */
package com.garlero.chooselogo.compose;

public final class ShareLogoVM_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static ShareLogoVM keepFieldType;

  public static String lazyClassKeyName = "com.garlero.chooselogo.compose.ShareLogoVM";
}
