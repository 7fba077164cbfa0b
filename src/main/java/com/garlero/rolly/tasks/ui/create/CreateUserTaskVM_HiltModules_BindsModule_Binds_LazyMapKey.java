package com.garlero.rolly.tasks.ui.create;

/**
 * Holds the fully qualified name of the class used as a
 * {@link dagger.multibindings.LazyClassKey}.
 */
public final class CreateUserTaskVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static CreateUserTaskVM keepFieldType;

  /**
   * Must equal CreateUserTaskVM's fully qualified name; renaming the class breaks the key.
   */
  public static String lazyClassKeyName = "com.garlero.rolly.tasks.ui.create.CreateUserTaskVM";
}
