/*
 * Supplies an EffectsDB to Dagger by passing the Context from its provider to the held DbModule's
 * getEffectsDb method. Only the module and the provider are stored here, so each get() fetches a
 * Context and calls the module method again.
 */
package com.ixnerex.fontly.data.di;

import android.content.Context;

import com.ixnerex.fontly.data.db.effect.EffectsDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetEffectsDbFactory implements Factory<EffectsDB> {
  private final DbModule module;

  private final Provider<Context> appContextProvider;

  public DbModule_GetEffectsDbFactory(DbModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public EffectsDB get() {
    return getEffectsDb(module, appContextProvider.get());
  }

  public static DbModule_GetEffectsDbFactory create(DbModule module,
      javax.inject.Provider<Context> appContextProvider) {
    // Wraps the javax.inject provider, and the DbModule is stored exactly as passed in either
    // overload.
    return new DbModule_GetEffectsDbFactory(module, Providers.asDaggerProvider(appContextProvider));
  }

  public static DbModule_GetEffectsDbFactory create(DbModule module,
      Provider<Context> appContextProvider) {
    return new DbModule_GetEffectsDbFactory(module, appContextProvider);
  }

  public static EffectsDB getEffectsDb(DbModule instance, Context appContext) {
    // A null result from the module raises a NullPointerException here rather than reaching
    // injection sites.
    return Preconditions.checkNotNullFromProvides(instance.getEffectsDb(appContext));
  }
}
