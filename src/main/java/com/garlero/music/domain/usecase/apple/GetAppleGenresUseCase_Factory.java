/*
 * Creates GetAppleGenresUseCase instances from a single AppleMusicRepo provider: the constructor
 * or create stores it, get resolves it, and newInstance invokes the use case constructor.
 */
package com.garlero.music.domain.usecase.apple;

import com.garlero.music.core.AppleMusicRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetAppleGenresUseCase_Factory implements Factory<GetAppleGenresUseCase> {
  private final Provider<AppleMusicRepo> repoProvider;

  public GetAppleGenresUseCase_Factory(Provider<AppleMusicRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetAppleGenresUseCase get() {
    return newInstance(repoProvider.get());
  }

  public static GetAppleGenresUseCase_Factory create(
      Provider<AppleMusicRepo> repoProvider) {
    return new GetAppleGenresUseCase_Factory(repoProvider);
  }

  /**
   * This overload wraps its javax.inject argument with Providers.asDaggerProvider, so the stored
   * field has the dagger Provider type whichever overload is used.
   */
  public static GetAppleGenresUseCase_Factory create(
      javax.inject.Provider<AppleMusicRepo> repoProvider) {
    return new GetAppleGenresUseCase_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static GetAppleGenresUseCase newInstance(AppleMusicRepo repo) {
    return new GetAppleGenresUseCase(repo);
  }
}
