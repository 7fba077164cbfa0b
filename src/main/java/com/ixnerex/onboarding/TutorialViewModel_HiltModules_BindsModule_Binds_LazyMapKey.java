/*
 * Holds TutorialViewModel's class name as a static string for the binds module's lazy class key;
 * keepFieldType refers to the class by type.
 */
package com.ixnerex.onboarding;

/**
 * Holds the string form of the {@link dagger.multibindings.LazyClassKey} key.
 */
public final class TutorialViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @SuppressWarnings("unused")
  public static String lazyClassKeyName = "com.ixnerex.onboarding.TutorialViewModel";

  static TutorialViewModel keepFieldType;
}
