/*
 * Supplies PexelsApi by calling the module's providePexelsApi on every get(), with no caching. The
 * static helper runs the module method and passes its result through checkNotNullFromProvides,
 * which throws if the result is null.
 */
package com.garlero.images.di;

import com.garlero.images.pexels.api.PexelsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvidePexelsApiFactory implements Factory<PexelsApi> {
  private final NetworkModule module;

  public NetworkModule_ProvidePexelsApiFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public PexelsApi get() {
    return providePexelsApi(module);
  }

  public static NetworkModule_ProvidePexelsApiFactory create(NetworkModule module) {
    return new NetworkModule_ProvidePexelsApiFactory(module);
  }

  public static PexelsApi providePexelsApi(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePexelsApi());
  }
}
