package com.garlero.settings.ui;

/**
 * Pairs BindsModule's binds entry with the class-name string that its lazy class key stands for.
 */
public final class AppsVm_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must match AppsVm's fully qualified class name, used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.garlero.settings.ui.AppsVm";

  static AppsVm keepFieldType;
}
