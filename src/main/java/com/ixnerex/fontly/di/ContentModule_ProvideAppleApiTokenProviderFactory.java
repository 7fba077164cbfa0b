/*
 * Produces the AppleApiTokenProvider binding. Its input is RemoteConfig rather than
 * RemoteConfigImplOpen; RemoteConfig is the type that ContentModule's getRemoteConfig factory
 * hands out. get() asks its provider for a RemoteConfig on every call and passes it with the held
 * module to provideAppleApiTokenProvider. No token provider is cached here.
 */
package com.ixnerex.fontly.di;

import com.garlero.music.data.api.AppleApiTokenProvider;
import com.ixnerex.fontly.RemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ContentModule_ProvideAppleApiTokenProviderFactory implements Factory<AppleApiTokenProvider> {
  private final ContentModule module;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public ContentModule_ProvideAppleApiTokenProviderFactory(ContentModule module, Provider<RemoteConfig> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AppleApiTokenProvider get() {
    return provideAppleApiTokenProvider(module, remoteConfigProvider.get());
  }

  public static ContentModule_ProvideAppleApiTokenProviderFactory create(ContentModule module, javax.inject.Provider<RemoteConfig> remoteConfigProvider) {
    return new ContentModule_ProvideAppleApiTokenProviderFactory(module, Providers.asDaggerProvider(remoteConfigProvider));
  }

  public static ContentModule_ProvideAppleApiTokenProviderFactory create(ContentModule module, Provider<RemoteConfig> remoteConfigProvider) {
    return new ContentModule_ProvideAppleApiTokenProviderFactory(module, remoteConfigProvider);
  }

  /**
   * Fails with NullPointerException when the module returns null, so callers of get() never
   * receive null.
   */
  public static AppleApiTokenProvider provideAppleApiTokenProvider(ContentModule instance, RemoteConfig remoteConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppleApiTokenProvider(remoteConfig));
  }
}
