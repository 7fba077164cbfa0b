package com.garlero.rolly.chat.oldchat;

/**
 * Holds the lazy class key name of {@link OldChatVm}.
 */
public final class OldChatVm_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static OldChatVm keepFieldType;

  /**
   * Must equal OldChatVm's fully qualified name, or the map key no longer matches.
   */
  public static String lazyClassKeyName = "com.garlero.rolly.chat.oldchat.OldChatVm";
}
