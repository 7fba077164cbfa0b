package com.garlero.rolly.tasks.ui.discover;

/**
 * Holds the fully qualified name of the class used as a
 * {@link dagger.multibindings.LazyClassKey}.
 */
public final class DiscoverTasksVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static DiscoverTasksVM keepFieldType;

  /**
   * Must equal DiscoverTasksVM's fully qualified name; renaming the class breaks the key.
   */
  public static String lazyClassKeyName = "com.garlero.rolly.tasks.ui.discover.DiscoverTasksVM";
}
