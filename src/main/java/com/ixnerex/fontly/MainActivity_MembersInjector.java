/*
 * Fills three fields of a MainActivity (activityProvider, loader and getSongByIdUseCase) from the
 * stored providers. injectMembers takes one value from each provider in a fixed order and passes
 * it to a static per-field setter. Those setters can also be called on their own with a ready
 * value. The create overloads accept either javax or Dagger providers.
 */
package com.ixnerex.fontly;

import coil.ImageLoader;

import com.garlero.music.domain.usecase.GetSongByIdUseCase;
import com.ixnerex.fontly.common.ActivityProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ActivityProvider> activityProvider;

  private final Provider<ImageLoader> loaderProvider;

  private final Provider<GetSongByIdUseCase> getSongByIdUseCaseProvider;

  public MainActivity_MembersInjector(Provider<ActivityProvider> activityProvider,
      Provider<ImageLoader> loaderProvider, Provider<GetSongByIdUseCase> getSongByIdUseCaseProvider) {
    this.activityProvider = activityProvider;
    this.loaderProvider = loaderProvider;
    this.getSongByIdUseCaseProvider = getSongByIdUseCaseProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<ActivityProvider> activityProvider,
      Provider<ImageLoader> loaderProvider, Provider<GetSongByIdUseCase> getSongByIdUseCaseProvider) {
    return new MainActivity_MembersInjector(activityProvider, loaderProvider, getSongByIdUseCaseProvider);
  }

  public static MembersInjector<MainActivity> create(
      javax.inject.Provider<ActivityProvider> activityProvider,
      javax.inject.Provider<ImageLoader> loaderProvider,
      javax.inject.Provider<GetSongByIdUseCase> getSongByIdUseCaseProvider) {
    // The javax providers are adapted so that the single constructor only receives Dagger
    // providers.
    return new MainActivity_MembersInjector(Providers.asDaggerProvider(activityProvider), Providers.asDaggerProvider(loaderProvider), Providers.asDaggerProvider(getSongByIdUseCaseProvider));
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each provider is asked once per injection, in this order. Because the setters assign the
    // fields directly, those fields cannot be private to MainActivity.
    injectActivityProvider(instance, activityProvider.get());
    injectLoader(instance, loaderProvider.get());
    injectGetSongByIdUseCase(instance, getSongByIdUseCaseProvider.get());
  }

  /**
   * Writes the given value straight into the activity's field, replacing any earlier value.
   */
  public static void injectActivityProvider(MainActivity instance,
      ActivityProvider activityProvider) {
    instance.activityProvider = activityProvider;
  }

  public static void injectLoader(MainActivity instance, ImageLoader loader) {
    instance.loader = loader;
  }

  public static void injectGetSongByIdUseCase(MainActivity instance,
      GetSongByIdUseCase getSongByIdUseCase) {
    instance.getSongByIdUseCase = getSongByIdUseCase;
  }
}
