/*
 * Supplies the BundledFontsConfig binding straight from FontlyModule's bindHardcodedFontsConfig.
 * That method takes no arguments, so this factory needs only the module. Each get() calls the
 * method again, and a null result throws NullPointerException.
 */
package com.ixnerex.fontly.di;

import com.ixnerex.fontly.core.repo.BundledFontsConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FontlyModule_BindHardcodedFontsConfigFactory implements Factory<BundledFontsConfig> {
  private final FontlyModule module;

  public FontlyModule_BindHardcodedFontsConfigFactory(FontlyModule module) {
    this.module = module;
  }

  @Override
  public BundledFontsConfig get() {
    return bindHardcodedFontsConfig(module);
  }

  public static FontlyModule_BindHardcodedFontsConfigFactory create(FontlyModule module) {
    return new FontlyModule_BindHardcodedFontsConfigFactory(module);
  }

  public static BundledFontsConfig bindHardcodedFontsConfig(FontlyModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.bindHardcodedFontsConfig());
  }
}
