/*
 * Creates GetGenreUseCase objects: get fetches an IxnerexMusicRepo from the held provider and
 * passes it to newInstance.
 */
package com.garlero.music.domain.usecase;

import com.garlero.music.core.IxnerexMusicRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetGenreUseCase_Factory implements Factory<GetGenreUseCase> {
  private final Provider<IxnerexMusicRepo> repoProvider;

  public GetGenreUseCase_Factory(Provider<IxnerexMusicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetGenreUseCase get() {
    // The provider is queried on each call rather than once at construction, so a new use case is
    // built every time get runs.
    return newInstance(repoProvider.get());
  }

  public static GetGenreUseCase_Factory create(Provider<IxnerexMusicRepo> repoProvider) {
    return new GetGenreUseCase_Factory(repoProvider);
  }

  public static GetGenreUseCase_Factory create(
      javax.inject.Provider<IxnerexMusicRepo> repoProvider) {
    return new GetGenreUseCase_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static GetGenreUseCase newInstance(IxnerexMusicRepo repo) {
    return new GetGenreUseCase(repo);
  }
}
