/*
 * Supplies CachedFilesDao by asking the CachedFilesDB provider for the database and handing it to
 * DbModule.templatesDao. The DAO therefore depends on whatever provider supplies the database, and
 * that provider is resolved only when get runs.
 */
package com.garlero.network.di;

import com.garlero.network.cache.db.CachedFilesDB;
import com.garlero.network.cache.db.CachedFilesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_TemplatesDaoFactory implements Factory<CachedFilesDao> {
  private final DbModule module;

  private final Provider<CachedFilesDB> dbProvider;

  public DbModule_TemplatesDaoFactory(DbModule module, Provider<CachedFilesDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public CachedFilesDao get() {
    // The database is fetched from dbProvider on each get, so whether all DAOs share one database
    // depends on how that provider is scoped.
    return templatesDao(module, dbProvider.get());
  }

  public static DbModule_TemplatesDaoFactory create(DbModule module,
      javax.inject.Provider<CachedFilesDB> dbProvider) {
    return new DbModule_TemplatesDaoFactory(module, Providers.asDaggerProvider(dbProvider));
  }

  public static DbModule_TemplatesDaoFactory create(DbModule module, Provider<CachedFilesDB> dbProvider) {
    return new DbModule_TemplatesDaoFactory(module, dbProvider);
  }

  public static CachedFilesDao templatesDao(DbModule instance, CachedFilesDB db) {
    // A null DAO from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.templatesDao(db));
  }
}
