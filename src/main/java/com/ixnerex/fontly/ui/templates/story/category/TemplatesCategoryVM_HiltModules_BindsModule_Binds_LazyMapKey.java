/*
 * Holds the fully qualified name of TemplatesCategoryVM, which serves as the lazy class key of the
 * BindsModule map entry.
 */
package com.ixnerex.fontly.ui.templates.story.category;

public final class TemplatesCategoryVM_HiltModules_BindsModule_Binds_LazyMapKey {
  static TemplatesCategoryVM keepFieldType;

  public static String lazyClassKeyName = "com.ixnerex.fontly.ui.templates.story.category.TemplatesCategoryVM";
}
