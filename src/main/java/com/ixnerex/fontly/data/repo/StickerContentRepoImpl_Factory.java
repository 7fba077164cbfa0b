/*
 * Builds StickerContentRepoImpl from a StickerApi and a StickerDao fetched from their Providers on
 * each get(). newInstance calls the constructor directly, so every get() yields a new repository.
 */
package com.ixnerex.fontly.data.repo;

import com.ixnerex.fontly.data.api.StickerApi;
import com.ixnerex.fontly.data.db.StickerDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickerContentRepoImpl_Factory implements Factory<StickerContentRepoImpl> {
  private final Provider<StickerApi> apiProvider;

  private final Provider<StickerDao> daoProvider;

  public StickerContentRepoImpl_Factory(Provider<StickerApi> apiProvider,
      Provider<StickerDao> daoProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public StickerContentRepoImpl get() {
    // The API is resolved before the DAO, in constructor argument order.
    return newInstance(apiProvider.get(), daoProvider.get());
  }

  public static StickerContentRepoImpl_Factory create(Provider<StickerApi> apiProvider,
      Provider<StickerDao> daoProvider) {
    return new StickerContentRepoImpl_Factory(apiProvider, daoProvider);
  }

  public static StickerContentRepoImpl newInstance(StickerApi api, StickerDao dao) {
    return new StickerContentRepoImpl(api, dao);
  }
}
