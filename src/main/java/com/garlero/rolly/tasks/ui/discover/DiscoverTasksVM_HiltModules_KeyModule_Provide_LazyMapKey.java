package com.garlero.rolly.tasks.ui.discover;

/**
 * Holds the fully qualified name of the class used as a
 * {@link dagger.multibindings.LazyClassKey}.
 */
public final class DiscoverTasksVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static DiscoverTasksVM keepFieldType;

  /**
   * Must match DiscoverTasksVM's fully qualified name, or the key no longer resolves.
   */
  public static String lazyClassKeyName = "com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM";
}
