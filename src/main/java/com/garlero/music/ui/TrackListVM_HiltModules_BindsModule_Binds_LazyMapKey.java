/*
 * Pairs BindsModule's TrackListVM map entry with its string key and with a field typed by that
 * class.
 */
package com.garlero.music.ui;

public final class TrackListVM_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must match TrackListVM's fully qualified class name, used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.garlero.music.ui.TrackListVM";

  static TrackListVM keepFieldType;
}
