/*
 * The name must match RateUsVM's full class name, since lookups under @LazyClassKey go by this
 * string.
 */
package com.garlero.apphudbuy.rateus;

/**
 * Holds the string form of the {@link dagger.multibindings.LazyClassKey} key.
 */
public final class RateUsVM_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.garlero.apphudbuy.rateus.RateUsVM";

  static RateUsVM keepFieldType;
}
