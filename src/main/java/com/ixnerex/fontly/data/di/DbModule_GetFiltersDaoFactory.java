/*
 * Supplies a FiltersDao to Dagger by pulling a FiltersDB from its provider and asking the held
 * DbModule for the DAO of that database. The database lookup happens on each get(), so whether one
 * database is shared depends on how the provider is scoped.
 */
package com.ixnerex.fontly.data.di;

import com.ixnerex.fontly.data.db.filters.FiltersDB;
import com.ixnerex.fontly.data.db.filters.FiltersDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetFiltersDaoFactory implements Factory<FiltersDao> {
  private final DbModule module;

  private final Provider<FiltersDB> contentDBProvider;

  public DbModule_GetFiltersDaoFactory(DbModule module, Provider<FiltersDB> contentDBProvider) {
    this.module = module;
    this.contentDBProvider = contentDBProvider;
  }

  @Override
  public FiltersDao get() {
    return getFiltersDao(module, contentDBProvider.get());
  }

  public static DbModule_GetFiltersDaoFactory create(DbModule module,
      javax.inject.Provider<FiltersDB> contentDBProvider) {
    // Converts the javax.inject provider to the Dagger type so that both create overloads lead to
    // the same constructor.
    return new DbModule_GetFiltersDaoFactory(module, Providers.asDaggerProvider(contentDBProvider));
  }

  public static DbModule_GetFiltersDaoFactory create(DbModule module,
      Provider<FiltersDB> contentDBProvider) {
    return new DbModule_GetFiltersDaoFactory(module, contentDBProvider);
  }

  public static FiltersDao getFiltersDao(DbModule instance, FiltersDB contentDB) {
    // Turns a null DAO from the module into a NullPointerException instead of passing it to
    // dependents.
    return Preconditions.checkNotNullFromProvides(instance.getFiltersDao(contentDB));
  }
}
