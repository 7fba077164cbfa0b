/*
 * Gives the KeyModule map binding its key as the view model's class-name string.
 */
package com.ixnerex.fontly.ui.projects;

public final class LatestProjectsVM_HiltModules_KeyModule_Provide_LazyMapKey {
  @SuppressWarnings("unused")
  static LatestProjectsVM keepFieldType;

  public static String lazyClassKeyName = "com.ixnerex.fontly.ui.projects.LatestProjectsVM";
}
