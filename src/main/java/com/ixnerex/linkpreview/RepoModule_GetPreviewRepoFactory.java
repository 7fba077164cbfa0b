/*
 * Supplies the LinkPreviewRepo binding by passing a LinkPreviewRepoImpl from its provider to
 * RepoModule.getPreviewRepo, which decides what is exposed under the interface type. The
 * RepoModule instance is fixed at construction and reused for every get(), while the
 * implementation is fetched from its provider on each call.
 */
package com.ixnerex.linkpreview;

import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RepoModule_GetPreviewRepoFactory implements Factory<LinkPreviewRepo> {
  private final RepoModule module;

  private final Provider<LinkPreviewRepoImpl> repoImplProvider;

  public RepoModule_GetPreviewRepoFactory(RepoModule module,
      Provider<LinkPreviewRepoImpl> repoImplProvider) {
    this.module = module;
    this.repoImplProvider = repoImplProvider;
  }

  @Override
  public LinkPreviewRepo get() {
    return getPreviewRepo(module, repoImplProvider.get());
  }

  public static RepoModule_GetPreviewRepoFactory create(RepoModule module,
      javax.inject.Provider<LinkPreviewRepoImpl> repoImplProvider) {
    return new RepoModule_GetPreviewRepoFactory(module, Providers.asDaggerProvider(repoImplProvider));
  }

  public static RepoModule_GetPreviewRepoFactory create(RepoModule module,
      Provider<LinkPreviewRepoImpl> repoImplProvider) {
    return new RepoModule_GetPreviewRepoFactory(module, repoImplProvider);
  }

  public static LinkPreviewRepo getPreviewRepo(RepoModule instance, LinkPreviewRepoImpl repoImpl) {
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module method returns
    // null, so a null repository never reaches code that injects LinkPreviewRepo.
    return Preconditions.checkNotNullFromProvides(instance.getPreviewRepo(repoImpl));
  }
}
