/*
 * Hands out the RemoteConfig binding. get() resolves a RemoteConfigImplOpen, passes it with the
 * held ContentModule to getRemoteConfig, and returns the module's answer after a null check.
 * RemoteConfig is the type the Apple API token factory asks for, so that chain starts from
 * RemoteConfigImplOpen. Each get() calls the module anew; this class holds no result.
 */
package com.ixnerex.fontly.di;

import com.ixnerex.fontly.RemoteConfig;
import com.ixnerex.fontly.RemoteConfigImplOpen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ContentModule_GetRemoteConfigFactory implements Factory<RemoteConfig> {
  private final ContentModule module;

  private final Provider<RemoteConfigImplOpen> remoteConfigImplProvider;

  public ContentModule_GetRemoteConfigFactory(ContentModule module, Provider<RemoteConfigImplOpen> remoteConfigImplProvider) {
    this.module = module;
    this.remoteConfigImplProvider = remoteConfigImplProvider;
  }

  @Override
  public RemoteConfig get() {
    return getRemoteConfig(module, remoteConfigImplProvider.get());
  }

  public static ContentModule_GetRemoteConfigFactory create(ContentModule module, javax.inject.Provider<RemoteConfigImplOpen> remoteConfigImplProvider) {
    return new ContentModule_GetRemoteConfigFactory(module, Providers.asDaggerProvider(remoteConfigImplProvider));
  }

  public static ContentModule_GetRemoteConfigFactory create(ContentModule module, Provider<RemoteConfigImplOpen> remoteConfigImplProvider) {
    return new ContentModule_GetRemoteConfigFactory(module, remoteConfigImplProvider);
  }

  /**
   * Throws NullPointerException when the module returns null, so a missing config fails when it is
   * created rather than when it is first used.
   */
  public static RemoteConfig getRemoteConfig(ContentModule instance, RemoteConfigImplOpen remoteConfigImpl) {
    return Preconditions.checkNotNullFromProvides(instance.getRemoteConfig(remoteConfigImpl));
  }
}
