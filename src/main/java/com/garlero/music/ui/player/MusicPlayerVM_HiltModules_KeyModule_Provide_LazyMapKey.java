/*
 * Pairs the KeyModule lazy map key string with a static field typed MusicPlayerVM, tying the key
 * to that class.
 */
package com.garlero.music.ui.player;

public final class MusicPlayerVM_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Must match MusicPlayerVM's fully qualified class name, used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.garlero.music.ui.player.MusicPlayerVM";

  static MusicPlayerVM keepFieldType;
}
