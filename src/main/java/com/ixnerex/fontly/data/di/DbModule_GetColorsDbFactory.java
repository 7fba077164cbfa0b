/*
 * Supplies a ColorsDB to Dagger by passing the Context from its provider to the held DbModule's
 * getColorsDb method. No database is kept here, and each get() calls the module method again with
 * a freshly fetched Context.
 */
package com.ixnerex.fontly.data.di;

import android.content.Context;

import com.ixnerex.fontly.data.db.colors.ColorsDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetColorsDbFactory implements Factory<ColorsDB> {
  private final DbModule module;

  private final Provider<Context> appContextProvider;

  public DbModule_GetColorsDbFactory(DbModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ColorsDB get() {
    return getColorsDb(module, appContextProvider.get());
  }

  public static DbModule_GetColorsDbFactory create(DbModule module,
      javax.inject.Provider<Context> appContextProvider) {
    // Wraps the javax.inject provider, while the DbModule is stored as given in both overloads.
    return new DbModule_GetColorsDbFactory(module, Providers.asDaggerProvider(appContextProvider));
  }

  public static DbModule_GetColorsDbFactory create(DbModule module,
      Provider<Context> appContextProvider) {
    return new DbModule_GetColorsDbFactory(module, appContextProvider);
  }

  public static ColorsDB getColorsDb(DbModule instance, Context appContext) {
    // Rejects a null database from the module with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getColorsDb(appContext));
  }
}
