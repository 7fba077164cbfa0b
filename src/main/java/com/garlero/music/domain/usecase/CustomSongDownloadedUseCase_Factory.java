/*
 * Supplies CustomSongDownloadedUseCase instances: get asks the stored provider for an
 * IxnerexMusicRepo and hands it to newInstance, which invokes the constructor.
 */
package com.garlero.music.domain.usecase;

import com.garlero.music.core.IxnerexMusicRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CustomSongDownloadedUseCase_Factory implements Factory<CustomSongDownloadedUseCase> {
  private final Provider<IxnerexMusicRepo> repoProvider;

  public CustomSongDownloadedUseCase_Factory(Provider<IxnerexMusicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public CustomSongDownloadedUseCase get() {
    // The provider is resolved on every call, so each call builds a separate use case.
    return newInstance(repoProvider.get());
  }

  public static CustomSongDownloadedUseCase_Factory create(
      Provider<IxnerexMusicRepo> repoProvider) {
    return new CustomSongDownloadedUseCase_Factory(repoProvider);
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider, so both create overloads end up
   * storing the same dagger Provider type.
   */
  public static CustomSongDownloadedUseCase_Factory create(
      javax.inject.Provider<IxnerexMusicRepo> repoProvider) {
    return new CustomSongDownloadedUseCase_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static CustomSongDownloadedUseCase newInstance(IxnerexMusicRepo repo) {
    return new CustomSongDownloadedUseCase(repo);
  }
}
