/*
 * Produces GetGenresUseCase instances from a single IxnerexMusicRepo provider: create stores the
 * provider, get resolves it, and newInstance runs the constructor.
 */
package com.garlero.music.domain.usecase;

import com.garlero.music.core.IxnerexMusicRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetGenresUseCase_Factory implements Factory<GetGenresUseCase> {
  private final Provider<IxnerexMusicRepo> repoProvider;

  public GetGenresUseCase_Factory(Provider<IxnerexMusicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetGenresUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static GetGenresUseCase_Factory create(Provider<IxnerexMusicRepo> repoProvider) {
    return new GetGenresUseCase_Factory(repoProvider);
  }

  /**
   * Takes the javax.inject provider type and adapts it with Providers.asDaggerProvider, so callers
   * using either provider interface get an equivalent factory.
   */
  public static GetGenresUseCase_Factory create(
      javax.inject.Provider<IxnerexMusicRepo> repoProvider) {
    return new GetGenresUseCase_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static GetGenresUseCase newInstance(IxnerexMusicRepo repo) {
    return new GetGenresUseCase(repo);
  }
}
