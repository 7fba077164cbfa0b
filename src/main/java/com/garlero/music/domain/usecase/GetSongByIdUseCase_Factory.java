/*
 * Constructs GetSongByIdUseCase objects on demand: get resolves the IxnerexMusicRepo provider and
 * hands the constructor call to newInstance.
 */
package com.garlero.music.domain.usecase;

import com.garlero.music.core.IxnerexMusicRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetSongByIdUseCase_Factory implements Factory<GetSongByIdUseCase> {
  private final Provider<IxnerexMusicRepo> repoProvider;

  public GetSongByIdUseCase_Factory(Provider<IxnerexMusicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetSongByIdUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static GetSongByIdUseCase_Factory create(Provider<IxnerexMusicRepo> repoProvider) {
    return new GetSongByIdUseCase_Factory(repoProvider);
  }

  public static GetSongByIdUseCase_Factory create(
      javax.inject.Provider<IxnerexMusicRepo> repoProvider) {
    return new GetSongByIdUseCase_Factory(Providers.asDaggerProvider(repoProvider));
  }

  /**
   * Skips the provider entirely, so a caller holding a repository can build the use case without a
   * factory; get also routes through here, which keeps construction in one place.
   */
  public static GetSongByIdUseCase newInstance(IxnerexMusicRepo repo) {
    return new GetSongByIdUseCase(repo);
  }
}
