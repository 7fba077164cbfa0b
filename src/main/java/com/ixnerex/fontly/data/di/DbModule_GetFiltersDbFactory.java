/*
 * Supplies a FiltersDB to Dagger by giving the Context from its provider to the held DbModule's
 * getFiltersDb method. No database is held by this factory, and every get() fetches a Context and
 * repeats the module call.
 */
package com.ixnerex.fontly.data.di;

import android.content.Context;

import com.ixnerex.fontly.data.db.filters.FiltersDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetFiltersDbFactory implements Factory<FiltersDB> {
  private final DbModule module;

  private final Provider<Context> appContextProvider;

  public DbModule_GetFiltersDbFactory(DbModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FiltersDB get() {
    return getFiltersDb(module, appContextProvider.get());
  }

  public static DbModule_GetFiltersDbFactory create(DbModule module,
      javax.inject.Provider<Context> appContextProvider) {
    // Wraps the javax.inject provider, while the module is stored unchanged in both overloads.
    return new DbModule_GetFiltersDbFactory(module, Providers.asDaggerProvider(appContextProvider));
  }

  public static DbModule_GetFiltersDbFactory create(DbModule module,
      Provider<Context> appContextProvider) {
    return new DbModule_GetFiltersDbFactory(module, appContextProvider);
  }

  public static FiltersDB getFiltersDb(DbModule instance, Context appContext) {
    // Rejects a null database from the module with a NullPointerException before it can be
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.getFiltersDb(appContext));
  }
}
