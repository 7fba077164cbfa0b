/*
 * Pairs the BindsModule lazy map key string with a static field typed SelectMusicVM, tying the key
 * to that class.
 */
package com.garlero.music.ui.compose;

public final class SelectMusicVM_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must match SelectMusicVM's fully qualified class name, used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.garlero.music.ui.compose.SelectMusicVM";

  static SelectMusicVM keepFieldType;
}
