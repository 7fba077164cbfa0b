package com.garlero.music.ui;

public final class PlaySateVM_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match PlaySateVM's fully qualified class name, used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.garlero.music.ui.PlaySateVM";

  static PlaySateVM keepFieldType;
}
