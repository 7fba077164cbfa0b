package com.ixnerex.fontly.data;

/**
 * Holds the string form of the {@link dagger.multibindings.LazyClassKey} key.
 */
public final class LastUsedTabVm_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This string must equal the fully qualified name of LastUsedTabVm, or the key will not match.
   */
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.ixnerex.fontly.data.LastUsedTabVm";

  /**
   * A LastUsedTabVm-typed field that ties that class to the key string.
   */
  static LastUsedTabVm keepFieldType;
}
