/*
 * Exposes MusicRepoImpl under the IxnerexMusicRepo type through RepoModule.getMusicRepo, taking
 * the implementation from an injected provider on each get(). Apart from the module and that
 * provider, nothing is stored between calls.
 */
package com.garlero.music.di;

import com.garlero.music.core.IxnerexMusicRepo;
import com.garlero.music.data.MusicRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepoModule_GetMusicRepoFactory implements Factory<IxnerexMusicRepo> {
  private final RepoModule module;

  private final Provider<MusicRepoImpl> musicRepoImplProvider;

  public RepoModule_GetMusicRepoFactory(RepoModule module,
      Provider<MusicRepoImpl> musicRepoImplProvider) {
    this.module = module;
    this.musicRepoImplProvider = musicRepoImplProvider;
  }

  @Override
  public IxnerexMusicRepo get() {
    return getMusicRepo(module, musicRepoImplProvider.get());
  }

  // Overload for javax.inject providers: it wraps the provider so that both create paths feed the
  // same constructor.
  public static RepoModule_GetMusicRepoFactory create(RepoModule module,
      javax.inject.Provider<MusicRepoImpl> musicRepoImplProvider) {
    return new RepoModule_GetMusicRepoFactory(module, Providers.asDaggerProvider(musicRepoImplProvider));
  }

  public static RepoModule_GetMusicRepoFactory create(RepoModule module,
      Provider<MusicRepoImpl> musicRepoImplProvider) {
    return new RepoModule_GetMusicRepoFactory(module, musicRepoImplProvider);
  }

  public static IxnerexMusicRepo getMusicRepo(RepoModule instance, MusicRepoImpl musicRepoImpl) {
    // Throws a NullPointerException if getMusicRepo returns null, so dependents of
    // IxnerexMusicRepo never get null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.getMusicRepo(musicRepoImpl));
  }
}
