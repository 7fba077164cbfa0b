/*
 * Binds the BackgroundContentRepo interface to a BackgroundContentRepoImpl. get() obtains the
 * implementation from its Provider and passes it through RepoModule.getBackGroundRepo, which
 * yields the interface type. This class builds no repository itself; it only routes the
 * implementation through the module method and rejects a null result.
 */
package com.ixnerex.fontly.data.di;

import com.ixnerex.fontly.core.repo.BackgroundContentRepo;
import com.ixnerex.fontly.data.repo.BackgroundContentRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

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
    // The implementation Provider is resolved on every get(), so any sharing of one repository
    // instance comes from that Provider's binding.
    return getBackGroundRepo(module, backgroundContentRepoImplProvider.get());
  }

  public static RepoModule_GetBackGroundRepoFactory create(RepoModule module,
      Provider<BackgroundContentRepoImpl> backgroundContentRepoImplProvider) {
    return new RepoModule_GetBackGroundRepoFactory(module, backgroundContentRepoImplProvider);
  }

  public static BackgroundContentRepo getBackGroundRepo(RepoModule instance,
      BackgroundContentRepoImpl backgroundContentRepoImpl) {
    // checkNotNullFromProvides throws if the module returns null, so dependents of
    // BackgroundContentRepo get either an object or a failure.
    return Preconditions.checkNotNullFromProvides(instance.getBackGroundRepo(backgroundContentRepoImpl));
  }
}
