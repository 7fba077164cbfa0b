/*
 * Supplies a FontsContentRepo by asking the held Provider for a FontsContentRepoImpl on each get
 * call. It passes that instance through RepoModule.getFontsRepo, and checkNotNullFromProvides
 * throws if the module returns null. Whether the same implementation comes back each time depends
 * on how that Provider is scoped.
 */
package com.ixnerex.fontly.data.di;

import com.ixnerex.fontly.core.repo.FontsContentRepo;
import com.ixnerex.fontly.data.repo.FontsContentRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RepoModule_GetFontsRepoFactory implements Factory<FontsContentRepo> {
  private final RepoModule module;

  private final Provider<FontsContentRepoImpl> fontsContentRepoImplProvider;

  public RepoModule_GetFontsRepoFactory(RepoModule module,
      Provider<FontsContentRepoImpl> fontsContentRepoImplProvider) {
    this.module = module;
    this.fontsContentRepoImplProvider = fontsContentRepoImplProvider;
  }

  @Override
  public FontsContentRepo get() {
    return getFontsRepo(module, fontsContentRepoImplProvider.get());
  }

  /**
   * Accepts a javax.inject.Provider and wraps it with Providers.asDaggerProvider so it fits the
   * Dagger Provider field; the overload below takes a Dagger Provider as is.
   */
  public static RepoModule_GetFontsRepoFactory create(RepoModule module,
      javax.inject.Provider<FontsContentRepoImpl> fontsContentRepoImplProvider) {
    return new RepoModule_GetFontsRepoFactory(module,
        Providers.asDaggerProvider(fontsContentRepoImplProvider));
  }

  public static RepoModule_GetFontsRepoFactory create(RepoModule module,
      Provider<FontsContentRepoImpl> fontsContentRepoImplProvider) {
    return new RepoModule_GetFontsRepoFactory(module, fontsContentRepoImplProvider);
  }

  public static FontsContentRepo getFontsRepo(RepoModule instance,
      FontsContentRepoImpl fontsContentRepoImpl) {
    return Preconditions.checkNotNullFromProvides(instance.getFontsRepo(fontsContentRepoImpl));
  }
}
