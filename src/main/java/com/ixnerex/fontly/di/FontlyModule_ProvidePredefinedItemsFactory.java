/*
 * Supplies the PredefinedPromptsDataSource that FontlyModule.providePredefinedItems builds,
 * calling that method anew on every get() with no caching at this level.
 */
package com.ixnerex.fontly.di;

import com.garlero.rolly.chat.data.PredefinedPromptsDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FontlyModule_ProvidePredefinedItemsFactory implements Factory<PredefinedPromptsDataSource> {
  private final FontlyModule module;

  public FontlyModule_ProvidePredefinedItemsFactory(FontlyModule module) {
    this.module = module;
  }

  @Override
  public PredefinedPromptsDataSource get() {
    return providePredefinedItems(module);
  }

  public static FontlyModule_ProvidePredefinedItemsFactory create(FontlyModule module) {
    return new FontlyModule_ProvidePredefinedItemsFactory(module);
  }

  public static PredefinedPromptsDataSource providePredefinedItems(FontlyModule instance) {
    // Fails with a NullPointerException when the module method returns null, rather than passing
    // null on to dependents.
    return Preconditions.checkNotNullFromProvides(instance.providePredefinedItems());
  }
}
