/*
 * Builds CacheCustomSongUseCase objects: get pulls a repository, an OkHttpClient and a
 * MusicFilesManager from three stored providers and passes them to newInstance, which calls the
 * constructor. The two create overloads differ only in the provider type they accept. newInstance
 * lets a caller that already holds the three values build the use case directly.
 */
package com.garlero.music.domain.usecase;

import com.garlero.music.core.IxnerexMusicRepo;
import com.garlero.music.data.MusicFilesManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

public final class CacheCustomSongUseCase_Factory implements Factory<CacheCustomSongUseCase> {
  private final Provider<IxnerexMusicRepo> repoProvider;

  private final Provider<OkHttpClient> okhttpProvider;

  private final Provider<MusicFilesManager> filesManagerProvider;

  /**
   * Only stores the providers and does not call them, so no dependency is resolved until get runs.
   */
  public CacheCustomSongUseCase_Factory(Provider<IxnerexMusicRepo> repoProvider,
      Provider<OkHttpClient> okhttpProvider, Provider<MusicFilesManager> filesManagerProvider) {
    this.repoProvider = repoProvider;
    this.okhttpProvider = okhttpProvider;
    this.filesManagerProvider = filesManagerProvider;
  }

  @Override
  public CacheCustomSongUseCase get() {
    // Java evaluates these arguments left to right, so on every call the providers are asked in
    // the order repo, okhttp, filesManager, and each call yields a new use case.
    return newInstance(repoProvider.get(), okhttpProvider.get(), filesManagerProvider.get());
  }

  public static CacheCustomSongUseCase_Factory create(Provider<IxnerexMusicRepo> repoProvider,
      Provider<OkHttpClient> okhttpProvider, Provider<MusicFilesManager> filesManagerProvider) {
    return new CacheCustomSongUseCase_Factory(repoProvider, okhttpProvider, filesManagerProvider);
  }

  public static CacheCustomSongUseCase_Factory create(
      javax.inject.Provider<IxnerexMusicRepo> repoProvider,
      javax.inject.Provider<OkHttpClient> okhttpProvider,
      javax.inject.Provider<MusicFilesManager> filesManagerProvider) {
    return new CacheCustomSongUseCase_Factory(Providers.asDaggerProvider(repoProvider), Providers.asDaggerProvider(okhttpProvider), Providers.asDaggerProvider(filesManagerProvider));
  }

  public static CacheCustomSongUseCase newInstance(IxnerexMusicRepo repo, OkHttpClient okhttp,
      MusicFilesManager filesManager) {
    return new CacheCustomSongUseCase(repo, okhttp, filesManager);
  }
}
