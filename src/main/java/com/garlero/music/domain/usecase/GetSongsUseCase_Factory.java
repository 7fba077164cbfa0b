/*
 * Dagger factory for GetSongsUseCase that holds a provider for the repository and builds a new use
 * case on every get call, with no caching of its own.
 */
package com.garlero.music.domain.usecase;

import com.garlero.music.core.IxnerexMusicRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetSongsUseCase_Factory implements Factory<GetSongsUseCase> {
  private final Provider<IxnerexMusicRepo> repoProvider;

  public GetSongsUseCase_Factory(Provider<IxnerexMusicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetSongsUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static GetSongsUseCase_Factory create(Provider<IxnerexMusicRepo> repoProvider) {
    return new GetSongsUseCase_Factory(repoProvider);
  }

  /**
   * This overload takes javax.inject providers and adapts them with Providers.asDaggerProvider, so
   * both kinds reach the same constructor.
   */
  public static GetSongsUseCase_Factory create(javax.inject.Provider<IxnerexMusicRepo> repoProvider) {
    return new GetSongsUseCase_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static GetSongsUseCase newInstance(IxnerexMusicRepo repo) {
    return new GetSongsUseCase(repo);
  }
}
