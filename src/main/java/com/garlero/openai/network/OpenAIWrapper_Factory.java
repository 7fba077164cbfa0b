/*
 * Assembles OpenAIWrapper from a RollyTokenManager and an OpenAiParamsProvider. Each one is pulled
 * from its own provider when get runs and passed to newInstance in that order. The resulting
 * wrapper is the dependency taken by the image generator and translator factories in this set.
 */
package com.garlero.openai.network;

import com.garlero.rolly.common.data.RollyTokenManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OpenAIWrapper_Factory implements Factory<OpenAIWrapper> {
  private final Provider<RollyTokenManager> rollyTokenManagerProvider;

  private final Provider<OpenAiParamsProvider> openAiParamsProvider;

  public OpenAIWrapper_Factory(Provider<RollyTokenManager> rollyTokenManagerProvider,
      Provider<OpenAiParamsProvider> openAiParamsProvider) {
    this.rollyTokenManagerProvider = rollyTokenManagerProvider;
    this.openAiParamsProvider = openAiParamsProvider;
  }

  @Override
  public OpenAIWrapper get() {
    // Java evaluates the arguments left to right, so the token manager is resolved before the
    // params provider, which matters only if either provider has side effects.
    return newInstance(rollyTokenManagerProvider.get(), openAiParamsProvider.get());
  }

  public static OpenAIWrapper_Factory create(
      javax.inject.Provider<RollyTokenManager> rollyTokenManagerProvider,
      javax.inject.Provider<OpenAiParamsProvider> openAiParamsProvider) {
    // Each javax.inject provider is adapted separately so the constructor receives only Dagger
    // providers.
    return new OpenAIWrapper_Factory(Providers.asDaggerProvider(rollyTokenManagerProvider), Providers.asDaggerProvider(openAiParamsProvider));
  }

  public static OpenAIWrapper_Factory create(Provider<RollyTokenManager> rollyTokenManagerProvider,
      Provider<OpenAiParamsProvider> openAiParamsProvider) {
    return new OpenAIWrapper_Factory(rollyTokenManagerProvider, openAiParamsProvider);
  }

  public static OpenAIWrapper newInstance(RollyTokenManager rollyTokenManager,
      OpenAiParamsProvider openAiParamsProvider) {
    return new OpenAIWrapper(rollyTokenManager, openAiParamsProvider);
  }
}
