/*
 * Supplies the FontsDao binding to Dagger: get() pulls a ContentDB from its provider and passes
 * it, together with the held DbModule, to the module's getContentDao method. Nothing is cached, so
 * every call repeats both steps and sharing depends on the ContentDB provider.
 */
package com.ixnerex.fontly.data.di;

import com.ixnerex.fontly.data.db.ContentDB;
import com.ixnerex.fontly.data.db.FontsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetContentDaoFactory implements Factory<FontsDao> {
  private final DbModule module;

  private final Provider<ContentDB> contentDBProvider;

  public DbModule_GetContentDaoFactory(DbModule module, Provider<ContentDB> contentDBProvider) {
    this.module = module;
    this.contentDBProvider = contentDBProvider;
  }

  @Override
  public FontsDao get() {
    return getContentDao(module, contentDBProvider.get());
  }

  public static DbModule_GetContentDaoFactory create(DbModule module,
      javax.inject.Provider<ContentDB> contentDBProvider) {
    // Converts the javax.inject provider to the Dagger type so that the two overloads build
    // identical factories.
    return new DbModule_GetContentDaoFactory(module, Providers.asDaggerProvider(contentDBProvider));
  }

  public static DbModule_GetContentDaoFactory create(DbModule module,
      Provider<ContentDB> contentDBProvider) {
    return new DbModule_GetContentDaoFactory(module, contentDBProvider);
  }

  public static FontsDao getContentDao(DbModule instance, ContentDB contentDB) {
    // Throws a NullPointerException when the module returns a null DAO instead of handing it on.
    return Preconditions.checkNotNullFromProvides(instance.getContentDao(contentDB));
  }
}
