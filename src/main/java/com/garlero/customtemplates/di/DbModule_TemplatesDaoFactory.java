/*
 * Gives Dagger a TemplatesDao by handing a CustomTemplatesDB from dbProvider to templatesDao on a
 * stored DbModule, so the database must be obtainable before the DAO. get fetches the database and
 * calls the static templatesDao. That method forwards to the module's instance method and refuses
 * a null return. The module object is fixed when create runs.
 */
package com.garlero.customtemplates.di;

import com.garlero.customtemplates.db.CustomTemplatesDB;
import com.garlero.customtemplates.db.TemplatesDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_TemplatesDaoFactory implements Factory<TemplatesDao> {
  private final DbModule module;

  private final Provider<CustomTemplatesDB> dbProvider;

  public DbModule_TemplatesDaoFactory(DbModule module, Provider<CustomTemplatesDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public TemplatesDao get() {
    return templatesDao(module, dbProvider.get());
  }

  public static DbModule_TemplatesDaoFactory create(DbModule module,
      javax.inject.Provider<CustomTemplatesDB> dbProvider) {
    return new DbModule_TemplatesDaoFactory(module, Providers.asDaggerProvider(dbProvider));
  }

  public static DbModule_TemplatesDaoFactory create(DbModule module,
      Provider<CustomTemplatesDB> dbProvider) {
    return new DbModule_TemplatesDaoFactory(module, dbProvider);
  }

  /**
   * Static form for callers that already hold the module and the database.
   */
  public static TemplatesDao templatesDao(DbModule instance, CustomTemplatesDB db) {
    return Preconditions.checkNotNullFromProvides(instance.templatesDao(db));
  }
}
