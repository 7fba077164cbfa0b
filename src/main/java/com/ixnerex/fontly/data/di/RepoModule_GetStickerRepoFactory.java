/*
 * Binds the StickerContentRepo interface to a StickerContentRepoImpl. get() fetches the
 * implementation from its Provider and hands it to RepoModule.getStickerRepo, which yields the
 * interface type. Construction of the implementation happens elsewhere; this factory only routes
 * it through the module and checks it for null.
 */
package com.ixnerex.fontly.data.di;

import com.ixnerex.fontly.core.repo.StickerContentRepo;
import com.ixnerex.fontly.data.repo.StickerContentRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_GetStickerRepoFactory implements Factory<StickerContentRepo> {
  private final RepoModule module;

  private final Provider<StickerContentRepoImpl> stickerContentRepoImplProvider;

  public RepoModule_GetStickerRepoFactory(RepoModule module,
      Provider<StickerContentRepoImpl> stickerContentRepoImplProvider) {
    this.module = module;
    this.stickerContentRepoImplProvider = stickerContentRepoImplProvider;
  }

  @Override
  public StickerContentRepo get() {
    // A new request is made to the implementation Provider on each call, so instance sharing
    // depends on that Provider's binding.
    return getStickerRepo(module, stickerContentRepoImplProvider.get());
  }

  public static RepoModule_GetStickerRepoFactory create(RepoModule module,
      Provider<StickerContentRepoImpl> stickerContentRepoImplProvider) {
    return new RepoModule_GetStickerRepoFactory(module, stickerContentRepoImplProvider);
  }

  public static StickerContentRepo getStickerRepo(RepoModule instance,
      StickerContentRepoImpl stickerContentRepoImpl) {
    // A null from the module method stops here with an exception.
    return Preconditions.checkNotNullFromProvides(instance.getStickerRepo(stickerContentRepoImpl));
  }
}
