/*
 * Supplies the BackgroundDao for Dagger. It asks a BackGroundsDB provider for the database and
 * passes it to DbModule.getBackgroundDao. The module instance is fixed at creation, while the
 * database is fetched from its provider on each get().
 */
package com.ixnerex.backgrounds.di;

import com.ixnerex.backgrounds.data.db.BackGroundsDB;
import com.ixnerex.backgrounds.data.db.BackgroundDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetBackgroundDaoFactory implements Factory<BackgroundDao> {
  private final DbModule module;

  private final Provider<BackGroundsDB> contentDBProvider;

  public DbModule_GetBackgroundDaoFactory(DbModule module,
      Provider<BackGroundsDB> contentDBProvider) {
    this.module = module;
    this.contentDBProvider = contentDBProvider;
  }

  @Override
  public BackgroundDao get() {
    return getBackgroundDao(module, contentDBProvider.get());
  }

  public static DbModule_GetBackgroundDaoFactory create(DbModule module,
      javax.inject.Provider<BackGroundsDB> contentDBProvider) {
    // Wraps the javax.inject provider, so both overloads store a Dagger provider.
    return new DbModule_GetBackgroundDaoFactory(module,
        Providers.asDaggerProvider(contentDBProvider));
  }

  public static DbModule_GetBackgroundDaoFactory create(DbModule module,
      Provider<BackGroundsDB> contentDBProvider) {
    return new DbModule_GetBackgroundDaoFactory(module, contentDBProvider);
  }

  public static BackgroundDao getBackgroundDao(DbModule instance, BackGroundsDB contentDB) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null DAO is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.getBackgroundDao(contentDB));
  }
}
