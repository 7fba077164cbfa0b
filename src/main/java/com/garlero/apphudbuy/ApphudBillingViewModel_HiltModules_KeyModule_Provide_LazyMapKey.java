/*
 * Gives the key-map entry the same class-name string, so both maps use one name for this view
 * model.
 */
package com.garlero.apphudbuy;

/**
 * Holds the string form of the {@link dagger.multibindings.LazyClassKey} key.
 */
public final class ApphudBillingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.garlero.apphudbuy.ApphudBillingViewModel";

  static ApphudBillingViewModel keepFieldType;
}
