/*
 * Fills a MainFragment's loader and getSongByIdUseCase fields from two providers held since
 * construction. injectMembers asks each provider once, the image loader first and then the song
 * lookup use case, and writes the values through the static helpers, which assign the fields
 * directly and so need them visible from this package.
 */
package com.ixnerex.fontly;

import coil.ImageLoader;

import com.garlero.music.domain.usecase.GetSongByIdUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<ImageLoader> loaderProvider;

  private final Provider<GetSongByIdUseCase> getSongByIdUseCaseProvider;

  public MainFragment_MembersInjector(Provider<ImageLoader> loaderProvider,
      Provider<GetSongByIdUseCase> getSongByIdUseCaseProvider) {
    this.loaderProvider = loaderProvider;
    this.getSongByIdUseCaseProvider = getSongByIdUseCaseProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<ImageLoader> loaderProvider,
      Provider<GetSongByIdUseCase> getSongByIdUseCaseProvider) {
    return new MainFragment_MembersInjector(loaderProvider, getSongByIdUseCaseProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    injectLoader(instance, loaderProvider.get());
    injectGetSongByIdUseCase(instance, getSongByIdUseCaseProvider.get());
  }

  /**
   * Usable on its own to set only the image loader; it overwrites whatever the field held before.
   */
  public static void injectLoader(MainFragment instance, ImageLoader loader) {
    instance.loader = loader;
  }

  public static void injectGetSongByIdUseCase(MainFragment instance,
      GetSongByIdUseCase getSongByIdUseCase) {
    instance.getSongByIdUseCase = getSongByIdUseCase;
  }
}
