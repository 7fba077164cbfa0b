/*
 * Adapts DbModule.getStickerDao to Dagger's Factory interface. Each get() first asks dbProvider
 * for the database and then has the module take the DAO from it. A null DAO throws instead of
 * being returned.
 */
package com.garlero.staticsticker.data.di;

import com.garlero.staticsticker.data.db.StickerDao;
import com.garlero.staticsticker.data.db.StickersContentDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetStickerDaoFactory implements Factory<StickerDao> {
  private final DbModule module;

  private final Provider<StickersContentDB> dbProvider;

  public DbModule_GetStickerDaoFactory(DbModule module, Provider<StickersContentDB> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public StickerDao get() {
    // The database is requested on every get(), so the DAO comes from whichever instance
    // dbProvider returns at that moment.
    return getStickerDao(module, dbProvider.get());
  }

  /**
   * Wraps a javax.inject Provider in Dagger's Provider type, so the two create overloads share one
   * constructor.
   */
  public static DbModule_GetStickerDaoFactory create(DbModule module, javax.inject.Provider<StickersContentDB> dbProvider) {
    return new DbModule_GetStickerDaoFactory(module, Providers.asDaggerProvider(dbProvider));
  }

  public static DbModule_GetStickerDaoFactory create(DbModule module, Provider<StickersContentDB> dbProvider) {
    return new DbModule_GetStickerDaoFactory(module, dbProvider);
  }

  public static StickerDao getStickerDao(DbModule instance, StickersContentDB db) {
    return Preconditions.checkNotNullFromProvides(instance.getStickerDao(db));
  }
}
