/*
 * Builds a FontlyOpenAiParamsProvider from an OpenAiConfig. Each get() pulls the config from its
 * provider and constructs a fresh instance, so results of this factory share no state among
 * themselves.
 */
package com.ixnerex.fontly.di;

import com.garlero.stableai.OpenAiConfig;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FontlyOpenAiParamsProvider_Factory implements Factory<FontlyOpenAiParamsProvider> {
  private final Provider<OpenAiConfig> openAiConfigProvider;

  public FontlyOpenAiParamsProvider_Factory(Provider<OpenAiConfig> openAiConfigProvider) {
    this.openAiConfigProvider = openAiConfigProvider;
  }

  @Override
  public FontlyOpenAiParamsProvider get() {
    return newInstance(openAiConfigProvider.get());
  }

  public static FontlyOpenAiParamsProvider_Factory create(
      javax.inject.Provider<OpenAiConfig> openAiConfigProvider) {
    // Adapts a javax.inject.Provider with Providers.asDaggerProvider, so either provider type can
    // create the factory.
    return new FontlyOpenAiParamsProvider_Factory(Providers.asDaggerProvider(openAiConfigProvider));
  }

  public static FontlyOpenAiParamsProvider_Factory create(
      Provider<OpenAiConfig> openAiConfigProvider) {
    return new FontlyOpenAiParamsProvider_Factory(openAiConfigProvider);
  }

  /**
   * get() calls this; it can also build an instance outside the graph from a config that is
   * already resolved.
   */
  public static FontlyOpenAiParamsProvider newInstance(OpenAiConfig openAiConfig) {
    return new FontlyOpenAiParamsProvider(openAiConfig);
  }
}
