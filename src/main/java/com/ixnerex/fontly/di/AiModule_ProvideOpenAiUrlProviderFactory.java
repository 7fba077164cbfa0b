/*
 * Supplies the OpenAiParamsProvider binding on demand. get() first pulls a
 * FontlyOpenAiParamsProvider from the injected provider, then passes it to the module through the
 * static helper, which rejects a null result. The factory keeps no instance of its own, so every
 * get() asks the module again. Both create overloads build the same factory; the javax.inject one
 * only wraps its argument with Providers.asDaggerProvider first.
 */
package com.ixnerex.fontly.di;

import com.garlero.openai.network.OpenAiParamsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

/**
 * Binds the OpenAiParamsProvider type through AiModule.provideOpenAiUrlProvider, which receives a
 * FontlyOpenAiParamsProvider resolved on each get().
 */
public final class AiModule_ProvideOpenAiUrlProviderFactory implements Factory<OpenAiParamsProvider> {
  private final AiModule module;

  private final Provider<FontlyOpenAiParamsProvider> fontlyProvider;

  public AiModule_ProvideOpenAiUrlProviderFactory(AiModule module,
      Provider<FontlyOpenAiParamsProvider> fontlyProvider) {
    this.module = module;
    this.fontlyProvider = fontlyProvider;
  }

  @Override
  public OpenAiParamsProvider get() {
    return provideOpenAiUrlProvider(module, fontlyProvider.get());
  }

  public static AiModule_ProvideOpenAiUrlProviderFactory create(AiModule module,
      javax.inject.Provider<FontlyOpenAiParamsProvider> fontlyProvider) {
    return new AiModule_ProvideOpenAiUrlProviderFactory(module, Providers.asDaggerProvider(fontlyProvider));
  }

  public static AiModule_ProvideOpenAiUrlProviderFactory create(AiModule module,
      Provider<FontlyOpenAiParamsProvider> fontlyProvider) {
    return new AiModule_ProvideOpenAiUrlProviderFactory(module, fontlyProvider);
  }

  /**
   * Can be called without a factory instance; throws NullPointerException when the module returns
   * null, as checkNotNullFromProvides does for a provides method.
   */
  public static OpenAiParamsProvider provideOpenAiUrlProvider(AiModule instance,
      FontlyOpenAiParamsProvider fontlyProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideOpenAiUrlProvider(fontlyProvider));
  }
}
