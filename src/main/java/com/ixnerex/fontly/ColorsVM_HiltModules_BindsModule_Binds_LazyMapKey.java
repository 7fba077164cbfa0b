/*
 * Keeps ColorsVM's qualified name as a string; keepFieldType is never assigned here and only names
 * the ColorsVM type.
 */
package com.ixnerex.fontly;

/**
 * Holds the string form of the {@link dagger.multibindings.LazyClassKey} key.
 */
public final class ColorsVM_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.ixnerex.fontly.ColorsVM";

  static ColorsVM keepFieldType;
}
