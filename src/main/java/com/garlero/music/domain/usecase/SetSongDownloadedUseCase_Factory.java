/*
 * Supplies SetSongDownloadedUseCase instances: the factory keeps one IxnerexMusicRepo provider,
 * and on each get it resolves that provider and passes the result to newInstance.
 */
package com.garlero.music.domain.usecase;

import com.garlero.music.core.IxnerexMusicRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SetSongDownloadedUseCase_Factory implements Factory<SetSongDownloadedUseCase> {
  private final Provider<IxnerexMusicRepo> repoProvider;

  /**
   * Stores the provider unresolved; nothing is fetched from it until get is called.
   */
  public SetSongDownloadedUseCase_Factory(Provider<IxnerexMusicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SetSongDownloadedUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static SetSongDownloadedUseCase_Factory create(Provider<IxnerexMusicRepo> repoProvider) {
    return new SetSongDownloadedUseCase_Factory(repoProvider);
  }

  /**
   * Adapts a javax.inject provider through Providers.asDaggerProvider before storing it, so the
   * field holds the same type as with the other overload.
   */
  public static SetSongDownloadedUseCase_Factory create(
      javax.inject.Provider<IxnerexMusicRepo> repoProvider) {
    return new SetSongDownloadedUseCase_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static SetSongDownloadedUseCase newInstance(IxnerexMusicRepo repo) {
    return new SetSongDownloadedUseCase(repo);
  }
}
