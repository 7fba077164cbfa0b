/*
 * Supplies an ApplovinConfig by delegating each get() to the held FontlyModule; nothing is cached,
 * so every call asks the module again.
 */
package com.ixnerex.fontly.di;

import com.ixnerex.applovin.ApplovinConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FontlyModule_ProvideApplovinConfigFactory implements Factory<ApplovinConfig> {
  private final FontlyModule module;

  public FontlyModule_ProvideApplovinConfigFactory(FontlyModule module) {
    this.module = module;
  }

  @Override
  public ApplovinConfig get() {
    return provideApplovinConfig(module);
  }

  public static FontlyModule_ProvideApplovinConfigFactory create(FontlyModule module) {
    return new FontlyModule_ProvideApplovinConfigFactory(module);
  }

  /**
   * A null from the module's provider fails here with an exception instead of reaching consumers.
   */
  public static ApplovinConfig provideApplovinConfig(FontlyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideApplovinConfig());
  }
}
