/*
 * Produces the OpenAiConfig binding from the same input type, RemoteConfigImplOpen, that the
 * SDAiConfig factory uses. get() resolves the remote config, passes it with the held ContentModule
 * to aiRemoteConfig, and returns the module's answer. The static helper throws
 * NullPointerException when the module returns null. No result is kept, so two get() calls mean
 * two module calls.
 */
package com.ixnerex.fontly.di;

import com.garlero.stableai.OpenAiConfig;
import com.ixnerex.fontly.RemoteConfigImplOpen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ContentModule_AiRemoteConfigFactory implements Factory<OpenAiConfig> {
  private final ContentModule module;

  private final Provider<RemoteConfigImplOpen> remoteConfigProvider;

  public ContentModule_AiRemoteConfigFactory(ContentModule module, Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public OpenAiConfig get() {
    return aiRemoteConfig(module, remoteConfigProvider.get());
  }

  /**
   * Wraps the javax.inject provider with Providers.asDaggerProvider so both overloads store the
   * same field type.
   */
  public static ContentModule_AiRemoteConfigFactory create(ContentModule module, javax.inject.Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    return new ContentModule_AiRemoteConfigFactory(module, Providers.asDaggerProvider(remoteConfigProvider));
  }

  public static ContentModule_AiRemoteConfigFactory create(ContentModule module, Provider<RemoteConfigImplOpen> remoteConfigProvider) {
    return new ContentModule_AiRemoteConfigFactory(module, remoteConfigProvider);
  }

  public static OpenAiConfig aiRemoteConfig(ContentModule instance, RemoteConfigImplOpen remoteConfig) {
    return Preconditions.checkNotNullFromProvides(instance.aiRemoteConfig(remoteConfig));
  }
}
