/*
 * Pairs KeyModule's ChooseTrackVM flag entry with its string key, the same text as the BindsModule
 * key.
 */
package com.garlero.music.ui;

public final class ChooseTrackVM_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match ChooseTrackVM's fully qualified class name, used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.garlero.music.ui.ChooseTrackVM";

  static ChooseTrackVM keepFieldType;
}
