/*
 * Exposes a BackgroundContentRepoImpl as the BackgroundContentRepo type for Dagger. get() resolves
 * the implementation from its provider and passes it through RepoModule.getBackGroundRepo, whose
 * result is checked for null before it is returned. The module instance is held for the life of
 * the factory and is asked again on each call.
 */
package com.ixnerex.backgrounds.di;

import com.ixnerex.backgrounds.core.BackgroundContentRepo;
import com.ixnerex.backgrounds.data.repo.BackgroundContentRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RepoModule_GetBackGroundRepoFactory implements Factory<BackgroundContentRepo> {
  private final RepoModule module;

  private final Provider<BackgroundContentRepoImpl> backgroundContentRepoImplProvider;

  public RepoModule_GetBackGroundRepoFactory(RepoModule module,
      Provider<BackgroundContentRepoImpl> backgroundContentRepoImplProvider) {
    this.module = module;
    this.backgroundContentRepoImplProvider = backgroundContentRepoImplProvider;
  }

  @Override
  public BackgroundContentRepo get() {
    // The provider is read on every call, so whether the same implementation comes back depends on
    // that provider's own scoping.
    return getBackGroundRepo(module, backgroundContentRepoImplProvider.get());
  }

  public static RepoModule_GetBackGroundRepoFactory create(RepoModule module,
      javax.inject.Provider<BackgroundContentRepoImpl> backgroundContentRepoImplProvider) {
    return new RepoModule_GetBackGroundRepoFactory(module,
        Providers.asDaggerProvider(backgroundContentRepoImplProvider));
  }

  public static RepoModule_GetBackGroundRepoFactory create(RepoModule module,
      Provider<BackgroundContentRepoImpl> backgroundContentRepoImplProvider) {
    return new RepoModule_GetBackGroundRepoFactory(module, backgroundContentRepoImplProvider);
  }

  public static BackgroundContentRepo getBackGroundRepo(RepoModule instance,
      BackgroundContentRepoImpl backgroundContentRepoImpl) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.getBackGroundRepo(backgroundContentRepoImpl));
  }
}
