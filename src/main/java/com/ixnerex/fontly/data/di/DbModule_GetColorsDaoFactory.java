/*
 * Supplies a ColorsDao to Dagger by first getting a ColorsDB from its provider and then asking the
 * held DbModule for the DAO of that database. The database is requested afresh on every get(), so
 * whether one database is shared depends on how that provider is set up.
 */
package com.ixnerex.fontly.data.di;

import com.ixnerex.fontly.data.db.colors.ColorsDB;
import com.ixnerex.fontly.data.db.colors.ColorsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetColorsDaoFactory implements Factory<ColorsDao> {
  private final DbModule module;

  private final Provider<ColorsDB> contentDBProvider;

  public DbModule_GetColorsDaoFactory(DbModule module, Provider<ColorsDB> contentDBProvider) {
    this.module = module;
    this.contentDBProvider = contentDBProvider;
  }

  @Override
  public ColorsDao get() {
    return getColorsDao(module, contentDBProvider.get());
  }

  public static DbModule_GetColorsDaoFactory create(DbModule module,
      javax.inject.Provider<ColorsDB> contentDBProvider) {
    return new DbModule_GetColorsDaoFactory(module, Providers.asDaggerProvider(contentDBProvider));
  }

  public static DbModule_GetColorsDaoFactory create(DbModule module,
      Provider<ColorsDB> contentDBProvider) {
    return new DbModule_GetColorsDaoFactory(module, contentDBProvider);
  }

  public static ColorsDao getColorsDao(DbModule instance, ColorsDB contentDB) {
    // A null DAO from the module ends in a NullPointerException here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(instance.getColorsDao(contentDB));
  }
}
