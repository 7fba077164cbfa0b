/*
 * Keeps EffectsVM's qualified name as a string; keepFieldType is never assigned here and only
 * names the EffectsVM type.
 */
package com.ixnerex.fontly;

/**
 * Holds the string form of the {@link dagger.multibindings.LazyClassKey} key.
 */
public final class EffectsVM_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.ixnerex.fontly.EffectsVM";

  static EffectsVM keepFieldType;
}
