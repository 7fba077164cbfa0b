/*
 * Ties the text form of the lazy class key to the binds entry for FetchImagesViewModel.
 */
package com.ixnerex.commonandroid;

public final class FetchImagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must match FetchImagesViewModel's fully qualified class name, used as the lazy map key.
   */
  public static String lazyClassKeyName = "com.ixnerex.commonandroid.FetchImagesViewModel";

  static FetchImagesViewModel keepFieldType;
}
