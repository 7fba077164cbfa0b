package com.garlero.rolly.tasks.ui.create;

/**
 * Holds the fully qualified name of the class used as a
 * {@link dagger.multibindings.LazyClassKey}.
 */
public final class CreateUserTaskVM_HiltModules_KeyModule_Provide_LazyMapKey {
  static CreateUserTaskVM keepFieldType;

  /**
   * Must match CreateUserTaskVM's fully qualified name, or the key no longer resolves.
   */
  public static String lazyClassKeyName = "com.garlero.rolly.tasks.ui.create.CreateUserTaskVM";
}
