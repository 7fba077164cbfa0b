/*
 * Adapts RepoModule.getStickerRepo to Dagger's Factory interface. Each get() asks implProvider for
 * a StickerContentRepoImpl and returns it through the module as a StickerContentRepo, throwing if
 * the module yields null. Nothing here caches, so whether every call sees the same implementation
 * depends on implProvider alone.
 */
package com.garlero.staticsticker.data.di;

import com.garlero.staticsticker.core.repo.StickerContentRepo;
import com.garlero.staticsticker.data.repo.StickerContentRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RepoModule_GetStickerRepoFactory implements Factory<StickerContentRepo> {
  private final RepoModule module;

  private final Provider<StickerContentRepoImpl> implProvider;

  public RepoModule_GetStickerRepoFactory(RepoModule module, Provider<StickerContentRepoImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public StickerContentRepo get() {
    return getStickerRepo(module, implProvider.get());
  }

  /**
   * Turns a javax.inject Provider into Dagger's Provider type, so both overloads build the factory
   * the same way.
   */
  public static RepoModule_GetStickerRepoFactory create(RepoModule module, javax.inject.Provider<StickerContentRepoImpl> implProvider) {
    return new RepoModule_GetStickerRepoFactory(module, Providers.asDaggerProvider(implProvider));
  }

  public static RepoModule_GetStickerRepoFactory create(RepoModule module, Provider<StickerContentRepoImpl> implProvider) {
    return new RepoModule_GetStickerRepoFactory(module, implProvider);
  }

  public static StickerContentRepo getStickerRepo(RepoModule instance, StickerContentRepoImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.getStickerRepo(impl));
  }
}
