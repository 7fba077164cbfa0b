/*
 * Holds the class name used as the key of the ViewModel map entry.
 */
package com.garlero.choosemedia.ui;

public final class MediaDownloadVm_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  static MediaDownloadVm keepFieldType;

  public static String lazyClassKeyName = "com.garlero.choosemedia.ui.MediaDownloadVm";
}
