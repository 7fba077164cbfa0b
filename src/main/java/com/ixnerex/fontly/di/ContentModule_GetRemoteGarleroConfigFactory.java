/*
 * Hands out the GarleroRemoteConfig binding from a RemoteConfigImplOpen. The RemoteConfig,
 * OpenAiConfig and SDAiConfig factories of ContentModule take the same input type. get() resolves
 * that input first, then calls getRemoteGarleroConfig on the held module through the static
 * helper. Whether these bindings end up on one object depends on the module and the component,
 * which this class doesn't decide; it caches nothing itself.
 */
package com.ixnerex.fontly.di;

import com.garlero.remoteconfig.GarleroRemoteConfig;
import com.ixnerex.fontly.RemoteConfigImplOpen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ContentModule_GetRemoteGarleroConfigFactory implements Factory<GarleroRemoteConfig> {
  private final ContentModule module;

  private final Provider<RemoteConfigImplOpen> remoteConfigImplProvider;

  public ContentModule_GetRemoteGarleroConfigFactory(ContentModule module, Provider<RemoteConfigImplOpen> remoteConfigImplProvider) {
    this.module = module;
    this.remoteConfigImplProvider = remoteConfigImplProvider;
  }

  @Override
  public GarleroRemoteConfig get() {
    return getRemoteGarleroConfig(module, remoteConfigImplProvider.get());
  }

  public static ContentModule_GetRemoteGarleroConfigFactory create(ContentModule module, javax.inject.Provider<RemoteConfigImplOpen> remoteConfigImplProvider) {
    return new ContentModule_GetRemoteGarleroConfigFactory(module, Providers.asDaggerProvider(remoteConfigImplProvider));
  }

  public static ContentModule_GetRemoteGarleroConfigFactory create(ContentModule module, Provider<RemoteConfigImplOpen> remoteConfigImplProvider) {
    return new ContentModule_GetRemoteGarleroConfigFactory(module, remoteConfigImplProvider);
  }

  /**
   * Rejects a null module result with NullPointerException.
   */
  public static GarleroRemoteConfig getRemoteGarleroConfig(ContentModule instance, RemoteConfigImplOpen remoteConfigImpl) {
    return Preconditions.checkNotNullFromProvides(instance.getRemoteGarleroConfig(remoteConfigImpl));
  }
}
