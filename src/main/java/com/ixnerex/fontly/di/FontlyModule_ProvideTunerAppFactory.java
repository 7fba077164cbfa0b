/*
 * Supplies an MlKitRepo by handing each get() to FontlyModule.provideTunerApp; the factory holds
 * only the module and keeps no instance.
 */
package com.ixnerex.fontly.di;

import com.garlero.rolly.common.ml.MlKitRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FontlyModule_ProvideTunerAppFactory implements Factory<MlKitRepo> {
  private final FontlyModule module;

  public FontlyModule_ProvideTunerAppFactory(FontlyModule module) {
    this.module = module;
  }

  @Override
  public MlKitRepo get() {
    return provideTunerApp(module);
  }

  public static FontlyModule_ProvideTunerAppFactory create(FontlyModule module) {
    return new FontlyModule_ProvideTunerAppFactory(module);
  }

  public static MlKitRepo provideTunerApp(FontlyModule instance) {
    // A null return from the module method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTunerApp());
  }
}
