/*
 * Holds the fully qualified name of TemplatesGridVM, which serves as the lazy class key of the
 * BindsModule map entry.
 */
package com.ixnerex.fontly.ui.templates.story.grid;

public final class TemplatesGridVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static TemplatesGridVM keepFieldType;

  public static String lazyClassKeyName = "com.ixnerex.fontly.ui.templates.story.grid.TemplatesGridVM";
}
