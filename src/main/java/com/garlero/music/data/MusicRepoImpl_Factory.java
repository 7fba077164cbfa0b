/*
 * Builds MusicRepoImpl from a MusicDao, an IxnerexMusicApi and a Context, each supplied by its own
 * provider. On every get() the three providers are queried in constructor order and a new
 * repository is made, so nothing is kept between calls. The static create overloads accept either
 * provider type, and newInstance builds the object from values that are already resolved.
 */
package com.garlero.music.data;

import android.content.Context;

import com.garlero.music.data.api.IxnerexMusicApi;
import com.garlero.music.data.db.MusicDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MusicRepoImpl_Factory implements Factory<MusicRepoImpl> {
  private final Provider<MusicDao> contentDaoProvider;

  private final Provider<IxnerexMusicApi> contentApiProvider;

  private final Provider<Context> contextProvider;

  public MusicRepoImpl_Factory(Provider<MusicDao> contentDaoProvider,
      Provider<IxnerexMusicApi> contentApiProvider, Provider<Context> contextProvider) {
    this.contentDaoProvider = contentDaoProvider;
    this.contentApiProvider = contentApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public MusicRepoImpl get() {
    // Java evaluates the arguments left to right, so the DAO is obtained before the API and then
    // the Context. If one provider throws, the providers after it are not asked.
    return newInstance(contentDaoProvider.get(), contentApiProvider.get(), contextProvider.get());
  }

  public static MusicRepoImpl_Factory create(
      javax.inject.Provider<MusicDao> contentDaoProvider,
      javax.inject.Provider<IxnerexMusicApi> contentApiProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new MusicRepoImpl_Factory(Providers.asDaggerProvider(contentDaoProvider), Providers.asDaggerProvider(contentApiProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static MusicRepoImpl_Factory create(Provider<MusicDao> contentDaoProvider,
      Provider<IxnerexMusicApi> contentApiProvider, Provider<Context> contextProvider) {
    return new MusicRepoImpl_Factory(contentDaoProvider, contentApiProvider, contextProvider);
  }

  public static MusicRepoImpl newInstance(MusicDao contentDao, IxnerexMusicApi contentApi,
      Context context) {
    return new MusicRepoImpl(contentDao, contentApi, context);
  }
}
