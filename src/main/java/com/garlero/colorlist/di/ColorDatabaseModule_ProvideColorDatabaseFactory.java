/*
 * Gives Dagger a ColorDatabase built from a Context by calling provideColorDatabase on
 * ColorDatabaseModule's INSTANCE. get pulls the context and routes it through the static
 * provideColorDatabase, which guards the result against null. This class caches nothing, so each
 * get reaches the module method again.
 */
package com.garlero.colorlist.di;

import android.content.Context;

import com.garlero.colorlist.db.ColorDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ColorDatabaseModule_ProvideColorDatabaseFactory implements Factory<ColorDatabase> {
  private final Provider<Context> contextProvider;

  public ColorDatabaseModule_ProvideColorDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ColorDatabase get() {
    return provideColorDatabase(contextProvider.get());
  }

  public static ColorDatabaseModule_ProvideColorDatabaseFactory create(
      javax.inject.Provider<Context> contextProvider) {
    return new ColorDatabaseModule_ProvideColorDatabaseFactory(Providers.asDaggerProvider(contextProvider));
  }

  public static ColorDatabaseModule_ProvideColorDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new ColorDatabaseModule_ProvideColorDatabaseFactory(contextProvider);
  }

  public static ColorDatabase provideColorDatabase(Context context) {
    // A null from the module method becomes a NullPointerException here instead of being handed on
    // to consumers.
    return Preconditions.checkNotNullFromProvides(ColorDatabaseModule.INSTANCE.provideColorDatabase(context));
  }
}
