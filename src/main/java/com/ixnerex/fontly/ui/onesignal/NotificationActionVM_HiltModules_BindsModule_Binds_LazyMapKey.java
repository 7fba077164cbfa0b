/*
 * Gives the BindsModule map binding its key as the NotificationActionVM class-name string.
 */
package com.ixnerex.fontly.ui.onesignal;

public final class NotificationActionVM_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static NotificationActionVM keepFieldType;

  public static String lazyClassKeyName = "com.ixnerex.fontly.ui.onesignal.NotificationActionVM";
}
