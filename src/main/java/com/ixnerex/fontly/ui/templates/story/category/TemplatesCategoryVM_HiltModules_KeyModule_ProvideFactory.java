/*
 * Supplies the KeyModule map value for TemplatesCategoryVM: get() and the static provide() both
 * delegate to KeyModule.provide(), which returns true. create() always returns one shared
 * instance, held in a nested class that the JVM initializes on first use.
 */
package com.ixnerex.fontly.ui.templates.story.category;

import dagger.internal.Factory;

public final class TemplatesCategoryVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TemplatesCategoryVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TemplatesCategoryVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TemplatesCategoryVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemplatesCategoryVM_HiltModules_KeyModule_ProvideFactory();
  }
}
