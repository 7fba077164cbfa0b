/*
 * Creates TextTranslatorImpl around an OpenAIWrapper obtained from a provider. It follows the same
 * single-dependency pattern as DallEImageGenerator_Factory, so both services get their wrapper
 * through the same kind of provider.
 */
package com.garlero.openai.text;

import com.garlero.openai.network.OpenAIWrapper;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TextTranslatorImpl_Factory implements Factory<TextTranslatorImpl> {
  private final Provider<OpenAIWrapper> openAIWrapperProvider;

  public TextTranslatorImpl_Factory(Provider<OpenAIWrapper> openAIWrapperProvider) {
    this.openAIWrapperProvider = openAIWrapperProvider;
  }

  @Override
  public TextTranslatorImpl get() {
    // Resolves the wrapper on each get, so two translators share one wrapper only if the wrapper
    // provider is scoped.
    return newInstance(openAIWrapperProvider.get());
  }

  public static TextTranslatorImpl_Factory create(
      javax.inject.Provider<OpenAIWrapper> openAIWrapperProvider) {
    return new TextTranslatorImpl_Factory(Providers.asDaggerProvider(openAIWrapperProvider));
  }

  public static TextTranslatorImpl_Factory create(
      Provider<OpenAIWrapper> openAIWrapperProvider) {
    return new TextTranslatorImpl_Factory(openAIWrapperProvider);
  }

  /**
   * Can be called directly with an existing wrapper, skipping the provider field entirely.
   */
  public static TextTranslatorImpl newInstance(OpenAIWrapper openAIWrapper) {
    return new TextTranslatorImpl(openAIWrapper);
  }
}
