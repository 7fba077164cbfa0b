/*
 * Provides a BackgroundDao by passing DbModule a ContentDB obtained from its Provider at the
 * moment get() runs. The static create and getBackgroundDao methods let callers build the factory
 * or call the module without a factory instance.
 */
package com.ixnerex.fontly.data.di;

import com.ixnerex.fontly.data.db.BackgroundDao;
import com.ixnerex.fontly.data.db.ContentDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_GetBackgroundDaoFactory implements Factory<BackgroundDao> {
  private final DbModule module;

  private final Provider<ContentDB> contentDBProvider;

  public DbModule_GetBackgroundDaoFactory(DbModule module,
      Provider<ContentDB> contentDBProvider) {
    this.module = module;
    this.contentDBProvider = contentDBProvider;
  }

  @Override
  public BackgroundDao get() {
    // The ContentDB is requested again on every call, so whether one database is shared depends on
    // how that Provider is bound.
    return getBackgroundDao(module, contentDBProvider.get());
  }

  public static DbModule_GetBackgroundDaoFactory create(DbModule module,
      Provider<ContentDB> contentDBProvider) {
    return new DbModule_GetBackgroundDaoFactory(module, contentDBProvider);
  }

  public static BackgroundDao getBackgroundDao(DbModule instance, ContentDB contentDB) {
    return Preconditions.checkNotNullFromProvides(instance.getBackgroundDao(contentDB));
  }
}
