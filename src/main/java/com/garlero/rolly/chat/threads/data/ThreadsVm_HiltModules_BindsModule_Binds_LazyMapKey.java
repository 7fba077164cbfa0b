package com.garlero.rolly.chat.threads.data;

/**
 * Holds the lazy class key name of {@link ThreadsVm}.
 */
public final class ThreadsVm_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static ThreadsVm keepFieldType;

  /**
   * Must equal ThreadsVm's fully qualified name, or the map key no longer matches.
   */
  public static String lazyClassKeyName = "com.garlero.rolly.chat.threads.data.ThreadsVm";
}
