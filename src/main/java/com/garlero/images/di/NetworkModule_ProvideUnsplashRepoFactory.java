/*
 * Supplies IUnsplashRepo on every get() by asking apiProvider for an UnsplashApi and handing it to
 * the module's provideUnsplashRepo. The two create overloads differ only in provider type: a
 * javax.inject.Provider is first wrapped by Providers.asDaggerProvider.
 */
package com.garlero.images.di;

import com.garlero.images.unsplash.api.UnsplashApi;
import com.garlero.images.unsplash.repo.IUnsplashRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NetworkModule_ProvideUnsplashRepoFactory implements Factory<IUnsplashRepo> {
  private final NetworkModule module;

  private final Provider<UnsplashApi> apiProvider;

  public NetworkModule_ProvideUnsplashRepoFactory(NetworkModule module, Provider<UnsplashApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IUnsplashRepo get() {
    // apiProvider.get() runs on each call, so two repos share one UnsplashApi only if that
    // provider caches it.
    return provideUnsplashRepo(module, apiProvider.get());
  }

  public static NetworkModule_ProvideUnsplashRepoFactory create(NetworkModule module, javax.inject.Provider<UnsplashApi> apiProvider) {
    return new NetworkModule_ProvideUnsplashRepoFactory(module, Providers.asDaggerProvider(apiProvider));
  }

  public static NetworkModule_ProvideUnsplashRepoFactory create(NetworkModule module, Provider<UnsplashApi> apiProvider) {
    return new NetworkModule_ProvideUnsplashRepoFactory(module, apiProvider);
  }

  public static IUnsplashRepo provideUnsplashRepo(NetworkModule instance, UnsplashApi api) {
    return Preconditions.checkNotNullFromProvides(instance.provideUnsplashRepo(api));
  }
}
