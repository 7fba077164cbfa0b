/*
 * Supplies a StickerDao by passing the ContentDB from its Provider into DbModule.getStickerDao and
 * null-checking the result.
 */
package com.ixnerex.fontly.data.di;

import com.ixnerex.fontly.data.db.ContentDB;
import com.ixnerex.fontly.data.db.StickerDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbModule_GetStickerDaoFactory implements Factory<StickerDao> {
  private final DbModule module;

  private final Provider<ContentDB> contentDBProvider;

  public DbModule_GetStickerDaoFactory(DbModule module, Provider<ContentDB> contentDBProvider) {
    this.module = module;
    this.contentDBProvider = contentDBProvider;
  }

  @Override
  public StickerDao get() {
    // The database is resolved first, then the DAO is derived from it, so a failure to open
    // ContentDB surfaces here.
    return getStickerDao(module, contentDBProvider.get());
  }

  public static DbModule_GetStickerDaoFactory create(DbModule module,
      Provider<ContentDB> contentDBProvider) {
    return new DbModule_GetStickerDaoFactory(module, contentDBProvider);
  }

  public static StickerDao getStickerDao(DbModule instance, ContentDB contentDB) {
    // A null DAO from the module raises an exception here rather than being injected into
    // dependents.
    return Preconditions.checkNotNullFromProvides(instance.getStickerDao(contentDB));
  }
}
