/*
 * Produces the SDAiConfig binding from a RemoteConfigImplOpen. get() resolves the remote config
 * through its provider, passes it with the held ContentModule to adAiRemoteConfig, and returns
 * what the module built. Nothing is cached here, so each get() calls the module again. A null from
 * the module fails with NullPointerException in checkNotNullFromProvides instead of reaching the
 * injection site.
 */
package com.ixnerex.fontly.di;

import com.garlero.stableai.SDAiConfig;
import com.ixnerex.fontly.RemoteConfigImplOpen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ContentModule_AdAiRemoteConfigFactory implements Factory<SDAiConfig> {
  private final ContentModule module;

  private final Provider<RemoteConfigImplOpen> remoteConfigProvider;

  public ContentModule_AdAiRemoteConfigFactory(ContentModule module, Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public SDAiConfig get() {
    return adAiRemoteConfig(module, remoteConfigProvider.get());
  }

  /**
   * Adapts a javax.inject provider to Dagger's Provider type; otherwise this is the same as the
   * overload below.
   */
  public static ContentModule_AdAiRemoteConfigFactory create(ContentModule module, javax.inject.Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    return new ContentModule_AdAiRemoteConfigFactory(module, Providers.asDaggerProvider(remoteConfigProvider));
  }

  public static ContentModule_AdAiRemoteConfigFactory create(ContentModule module, Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    return new ContentModule_AdAiRemoteConfigFactory(module, remoteConfigProvider);
  }

  public static SDAiConfig adAiRemoteConfig(ContentModule instance, RemoteConfigImplOpen remoteConfig) {
    return Preconditions.checkNotNullFromProvides(instance.adAiRemoteConfig(remoteConfig));
  }
}
