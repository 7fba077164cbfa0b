/*
 * Exposes the concrete AppleRepoRepoImpl as the AppleMusicRepo type by passing it through
 * RepoModule.getAppleMusicRepo. The implementation comes from its own provider, which is resolved
 * on every get(). This class adds no caching, so whether one repository is shared depends on that
 * provider's scoping.
 */
package com.garlero.music.di;

import com.garlero.music.core.AppleMusicRepo;
import com.garlero.music.data.AppleRepoRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepoModule_GetAppleMusicRepoFactory implements Factory<AppleMusicRepo> {
  private final RepoModule module;

  private final Provider<AppleRepoRepoImpl> musicRepoImplProvider;

  public RepoModule_GetAppleMusicRepoFactory(RepoModule module,
      Provider<AppleRepoRepoImpl> musicRepoImplProvider) {
    this.module = module;
    this.musicRepoImplProvider = musicRepoImplProvider;
  }

  @Override
  public AppleMusicRepo get() {
    return getAppleMusicRepo(module, musicRepoImplProvider.get());
  }

  public static RepoModule_GetAppleMusicRepoFactory create(RepoModule module,
      javax.inject.Provider<AppleRepoRepoImpl> musicRepoImplProvider) {
    return new RepoModule_GetAppleMusicRepoFactory(module, Providers.asDaggerProvider(musicRepoImplProvider));
  }

  public static RepoModule_GetAppleMusicRepoFactory create(RepoModule module,
      Provider<AppleRepoRepoImpl> musicRepoImplProvider) {
    return new RepoModule_GetAppleMusicRepoFactory(module, musicRepoImplProvider);
  }

  public static AppleMusicRepo getAppleMusicRepo(RepoModule instance,
      AppleRepoRepoImpl musicRepoImpl) {
    // The module method's result is null-checked, so a null return shows up as a
    // NullPointerException at injection time rather than later at first use.
    return Preconditions.checkNotNullFromProvides(instance.getAppleMusicRepo(musicRepoImpl));
  }
}
