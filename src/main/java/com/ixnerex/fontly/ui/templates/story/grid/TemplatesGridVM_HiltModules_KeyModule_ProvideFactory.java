/*
 * Supplies the KeyModule map value for TemplatesGridVM: get() and provide() both delegate to
 * KeyModule.provide(), which returns true. create() always returns one shared instance, held in a
 * nested class that the JVM initializes on first use.
 */
package com.ixnerex.fontly.ui.templates.story.grid;

import dagger.internal.Factory;

public final class TemplatesGridVM_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TemplatesGridVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TemplatesGridVM_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TemplatesGridVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TemplatesGridVM_HiltModules_KeyModule_ProvideFactory();
  }
}
