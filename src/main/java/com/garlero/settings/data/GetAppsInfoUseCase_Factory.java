/*
 * Creates GetAppsInfoUseCase objects from four dependencies: a LinkPreviewRepo, an
 * AppInfoLocalStorage, an Android Context and a GarleroRemoteConfig. Each dependency sits behind
 * its own provider. get() resolves all four at call time and hands them to newInstance in that
 * fixed order, which matches the constructor. The javax.inject create overload only adapts each
 * provider before building the factory, so both create paths give equivalent factories.
 */
package com.garlero.settings.data;

import android.content.Context;

import com.garlero.remoteconfig.GarleroRemoteConfig;
import com.garlero.settings.data.storage.AppInfoLocalStorage;
import com.ixnerex.linkpreview.core.repo.LinkPreviewRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetAppsInfoUseCase_Factory implements Factory<GetAppsInfoUseCase> {
  private final Provider<LinkPreviewRepo> repoProvider;

  private final Provider<AppInfoLocalStorage> storageProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GarleroRemoteConfig> remoteConfigProvider;

  public GetAppsInfoUseCase_Factory(Provider<LinkPreviewRepo> repoProvider,
      Provider<AppInfoLocalStorage> storageProvider, Provider<Context> contextProvider,
      Provider<GarleroRemoteConfig> remoteConfigProvider) {
    this.repoProvider = repoProvider;
    this.storageProvider = storageProvider;
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public GetAppsInfoUseCase get() {
    // All four providers are read again on every call, so whether the objects are shared or fresh
    // depends on how each binding is scoped. This factory adds no caching of its own.
    return newInstance(repoProvider.get(), storageProvider.get(), contextProvider.get(), remoteConfigProvider.get());
  }

  public static GetAppsInfoUseCase_Factory create(
      javax.inject.Provider<LinkPreviewRepo> repoProvider,
      javax.inject.Provider<AppInfoLocalStorage> storageProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<GarleroRemoteConfig> remoteConfigProvider) {
    return new GetAppsInfoUseCase_Factory(Providers.asDaggerProvider(repoProvider), Providers.asDaggerProvider(storageProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(remoteConfigProvider));
  }

  public static GetAppsInfoUseCase_Factory create(Provider<LinkPreviewRepo> repoProvider,
      Provider<AppInfoLocalStorage> storageProvider, Provider<Context> contextProvider,
      Provider<GarleroRemoteConfig> remoteConfigProvider) {
    return new GetAppsInfoUseCase_Factory(repoProvider, storageProvider, contextProvider, remoteConfigProvider);
  }

  /**
   * Callers that already hold the four objects can call this directly and bypass the providers.
   */
  public static GetAppsInfoUseCase newInstance(LinkPreviewRepo repo, AppInfoLocalStorage storage,
      Context context, GarleroRemoteConfig remoteConfig) {
    return new GetAppsInfoUseCase(repo, storage, context, remoteConfig);
  }
}
