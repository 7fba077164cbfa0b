/*
 * Creates TrackListVM for Dagger from three use case providers. The providers are read afresh on
 * every get, so each call gives a new view model with whatever instances they return.
 */
package com.garlero.music.ui;

import com.garlero.music.domain.usecase.GetSongsUseCase;
import com.garlero.music.domain.usecase.apple.FindAppleSongsUseCase;
import com.garlero.music.domain.usecase.apple.GetAppleSongsForGenreUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TrackListVM_Factory implements Factory<TrackListVM> {
  /**
   * Kept as a provider rather than an instance, so resolution waits until get.
   */
  private final Provider<GetSongsUseCase> getSongsUseCaseProvider;

  /**
   * Resolved lazily in get, like the other providers.
   */
  private final Provider<GetAppleSongsForGenreUseCase> getAppleSongsForGenreUseCaseProvider;

  private final Provider<FindAppleSongsUseCase> findAppleSongsUseCaseProvider;

  /**
   * Stores the providers only; nothing is resolved until get.
   */
  public TrackListVM_Factory(Provider<GetSongsUseCase> getSongsUseCaseProvider, Provider<GetAppleSongsForGenreUseCase> getAppleSongsForGenreUseCaseProvider, Provider<FindAppleSongsUseCase> findAppleSongsUseCaseProvider) {
    this.getSongsUseCaseProvider = getSongsUseCaseProvider;
    this.getAppleSongsForGenreUseCaseProvider = getAppleSongsForGenreUseCaseProvider;
    this.findAppleSongsUseCaseProvider = findAppleSongsUseCaseProvider;
  }

  @Override
  public TrackListVM get() {
    // Resolves the three use cases in constructor order and hands them to newInstance.
    return newInstance(getSongsUseCaseProvider.get(), getAppleSongsForGenreUseCaseProvider.get(), findAppleSongsUseCaseProvider.get());
  }

  /**
   * Factory method over Dagger providers, equivalent to the constructor.
   */
  public static TrackListVM_Factory create(Provider<GetSongsUseCase> getSongsUseCaseProvider, Provider<GetAppleSongsForGenreUseCase> getAppleSongsForGenreUseCaseProvider, Provider<FindAppleSongsUseCase> findAppleSongsUseCaseProvider) {
    return new TrackListVM_Factory(getSongsUseCaseProvider, getAppleSongsForGenreUseCaseProvider, findAppleSongsUseCaseProvider);
  }

  /**
   * Overload for javax.inject providers: each one is adapted with Providers.asDaggerProvider
   * before it is stored.
   */
  public static TrackListVM_Factory create(javax.inject.Provider<GetSongsUseCase> getSongsUseCaseProvider, javax.inject.Provider<GetAppleSongsForGenreUseCase> getAppleSongsForGenreUseCaseProvider, javax.inject.Provider<FindAppleSongsUseCase> findAppleSongsUseCaseProvider) {
    return new TrackListVM_Factory(Providers.asDaggerProvider(getSongsUseCaseProvider), Providers.asDaggerProvider(getAppleSongsForGenreUseCaseProvider), Providers.asDaggerProvider(findAppleSongsUseCaseProvider));
  }

  /**
   * Builds the view model directly from ready instances, without providers.
   */
  public static TrackListVM newInstance(GetSongsUseCase getSongsUseCase, GetAppleSongsForGenreUseCase getAppleSongsForGenreUseCase, FindAppleSongsUseCase findAppleSongsUseCase) {
    return new TrackListVM(getSongsUseCase, getAppleSongsForGenreUseCase, findAppleSongsUseCase);
  }
}
