/*
 * Supplies UnsplashApi by calling the module's provideUnsplashApi on every get(), with no caching.
 * The static helper runs the module method and passes its result through checkNotNullFromProvides,
 * which throws if the result is null.
 */
package com.garlero.images.di;

import com.garlero.images.unsplash.api.UnsplashApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideUnsplashApiFactory implements Factory<UnsplashApi> {
  private final NetworkModule module;

  public NetworkModule_ProvideUnsplashApiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public UnsplashApi get() {
    return provideUnsplashApi(module);
  }

  public static NetworkModule_ProvideUnsplashApiFactory create(NetworkModule module) {
    return new NetworkModule_ProvideUnsplashApiFactory(module);
  }

  public static UnsplashApi provideUnsplashApi(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUnsplashApi());
  }
}
