/*
 * Pairs BindsModule's PlayStateVM map entry with its string key and with a field typed by that
 * class.
 */
package com.garlero.music.ui;

public final class PlayStateVM_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must match PlayStateVM's fully qualified class name, used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.garlero.music.ui.PlayStateVM";

  static PlayStateVM keepFieldType;
}
