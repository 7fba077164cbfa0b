/*
 * Produces GetAppleSongsForGenreUseCase objects wired to an AppleMusicRepo: get fetches the
 * repository from the stored provider each time and passes it to newInstance, which calls the
 * constructor.
 */
package com.garlero.music.domain.usecase.apple;

import com.garlero.music.core.AppleMusicRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetAppleSongsForGenreUseCase_Factory implements Factory<GetAppleSongsForGenreUseCase> {
  private final Provider<AppleMusicRepo> repoProvider;

  public GetAppleSongsForGenreUseCase_Factory(Provider<AppleMusicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetAppleSongsForGenreUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static GetAppleSongsForGenreUseCase_Factory create(
      Provider<AppleMusicRepo> repoProvider) {
    return new GetAppleSongsForGenreUseCase_Factory(repoProvider);
  }

  /**
   * Lets callers that hold a javax.inject provider build this factory; Providers.asDaggerProvider
   * adapts it to the dagger Provider the constructor expects.
   */
  public static GetAppleSongsForGenreUseCase_Factory create(
      javax.inject.Provider<AppleMusicRepo> repoProvider) {
    return new GetAppleSongsForGenreUseCase_Factory(Providers.asDaggerProvider(repoProvider));
  }

  /**
   * Can be called directly with a repository already in hand, without going through any provider.
   */
  public static GetAppleSongsForGenreUseCase newInstance(AppleMusicRepo repo) {
    return new GetAppleSongsForGenreUseCase(repo);
  }
}
