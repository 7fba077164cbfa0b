/*
 * Supplies IPexelsRepo on every get() by asking apiProvider for a PexelsApi and handing it to the
 * module's providePexelsRepo. The two create overloads differ only in provider type: a
 * javax.inject.Provider is first wrapped by Providers.asDaggerProvider.
 */
package com.garlero.images.di;

import com.garlero.images.pexels.api.PexelsApi;
import com.garlero.images.pexels.repo.IPexelsRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NetworkModule_ProvidePexelsRepoFactory implements Factory<IPexelsRepo> {
  private final NetworkModule module;

  private final Provider<PexelsApi> apiProvider;

  public NetworkModule_ProvidePexelsRepoFactory(NetworkModule module, Provider<PexelsApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IPexelsRepo get() {
    // apiProvider.get() runs on each call, so two repos share one PexelsApi only if that provider
    // caches it.
    return providePexelsRepo(module, apiProvider.get());
  }

  public static NetworkModule_ProvidePexelsRepoFactory create(NetworkModule module, javax.inject.Provider<PexelsApi> apiProvider) {
    return new NetworkModule_ProvidePexelsRepoFactory(module, Providers.asDaggerProvider(apiProvider));
  }

  public static NetworkModule_ProvidePexelsRepoFactory create(NetworkModule module, Provider<PexelsApi> apiProvider) {
    return new NetworkModule_ProvidePexelsRepoFactory(module, apiProvider);
  }

  public static IPexelsRepo providePexelsRepo(NetworkModule instance, PexelsApi api) {
    return Preconditions.checkNotNullFromProvides(instance.providePexelsRepo(api));
  }
}
