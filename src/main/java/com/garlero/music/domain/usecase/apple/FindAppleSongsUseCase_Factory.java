/*
 * Builds FindAppleSongsUseCase objects backed by an AppleMusicRepo rather than the
 * IxnerexMusicRepo used by the factories in the parent package; get resolves the provider and
 * calls newInstance.
 */
package com.garlero.music.domain.usecase.apple;

import com.garlero.music.core.AppleMusicRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FindAppleSongsUseCase_Factory implements Factory<FindAppleSongsUseCase> {
  private final Provider<AppleMusicRepo> repoProvider;

  public FindAppleSongsUseCase_Factory(Provider<AppleMusicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public FindAppleSongsUseCase get() {
    // Because the provider is resolved inside get, each call constructs a separate use case from
    // whatever the provider returns at that moment.
    return newInstance(repoProvider.get());
  }

  public static FindAppleSongsUseCase_Factory create(Provider<AppleMusicRepo> repoProvider) {
    return new FindAppleSongsUseCase_Factory(repoProvider);
  }

  public static FindAppleSongsUseCase_Factory create(
      javax.inject.Provider<AppleMusicRepo> repoProvider) {
    return new FindAppleSongsUseCase_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static FindAppleSongsUseCase newInstance(AppleMusicRepo repo) {
    return new FindAppleSongsUseCase(repo);
  }
}
