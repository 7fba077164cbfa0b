/*
 * Creates DallEImageGenerator from an OpenAIWrapper fetched through a provider when get is called.
 * The newInstance method holds the only constructor call and can be used directly with an existing
 * wrapper.
 */
package com.garlero.openai.image;

import com.garlero.openai.network.OpenAIWrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DallEImageGenerator_Factory implements Factory<DallEImageGenerator> {
  private final Provider<OpenAIWrapper> openAIWrapperProvider;

  public DallEImageGenerator_Factory(Provider<OpenAIWrapper> openAIWrapperProvider) {
    this.openAIWrapperProvider = openAIWrapperProvider;
  }

  @Override
  public DallEImageGenerator get() {
    // Each get triggers the wrapper provider, which can build a new OpenAIWrapper and its own
    // dependencies unless that provider is scoped.
    return newInstance(openAIWrapperProvider.get());
  }

  public static DallEImageGenerator_Factory create(
      javax.inject.Provider<OpenAIWrapper> openAIWrapperProvider) {
    // Adapts the javax.inject provider so both overloads store the same field type.
    return new DallEImageGenerator_Factory(Providers.asDaggerProvider(openAIWrapperProvider));
  }

  public static DallEImageGenerator_Factory create(
      Provider<OpenAIWrapper> openAIWrapperProvider) {
    return new DallEImageGenerator_Factory(openAIWrapperProvider);
  }

  public static DallEImageGenerator newInstance(OpenAIWrapper openAIWrapper) {
    return new DallEImageGenerator(openAIWrapper);
  }
}
