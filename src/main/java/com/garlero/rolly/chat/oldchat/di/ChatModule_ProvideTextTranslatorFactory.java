/*
 * Supplies the TextTranslator binding. It takes a TextTranslatorImpl from its provider and passes
 * it to ChatModule.provideTextTranslator, and that method's return value becomes the
 * TextTranslator given to dependents. The ChatModule instance is fixed at construction and reused
 * on every get() call. A TextTranslatorImpl is requested from the provider anew each time.
 */
package com.garlero.rolly.chat.oldchat.di;

import com.garlero.openai.text.TextTranslator;
import com.garlero.openai.text.TextTranslatorImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatModule_ProvideTextTranslatorFactory implements Factory<TextTranslator> {
  private final ChatModule module;

  private final Provider<TextTranslatorImpl> textTranslatorImplProvider;

  public ChatModule_ProvideTextTranslatorFactory(ChatModule module,
      Provider<TextTranslatorImpl> textTranslatorImplProvider) {
    this.module = module;
    this.textTranslatorImplProvider = textTranslatorImplProvider;
  }

  @Override
  public TextTranslator get() {
    // get() goes through the static helper, so the same null check covers both this path and
    // callers that use provideTextTranslator directly.
    return provideTextTranslator(module, textTranslatorImplProvider.get());
  }

  public static ChatModule_ProvideTextTranslatorFactory create(ChatModule module,
      javax.inject.Provider<TextTranslatorImpl> textTranslatorImplProvider) {
    return new ChatModule_ProvideTextTranslatorFactory(module, Providers.asDaggerProvider(textTranslatorImplProvider));
  }

  public static ChatModule_ProvideTextTranslatorFactory create(ChatModule module,
      Provider<TextTranslatorImpl> textTranslatorImplProvider) {
    return new ChatModule_ProvideTextTranslatorFactory(module, textTranslatorImplProvider);
  }

  public static TextTranslator provideTextTranslator(ChatModule instance,
      TextTranslatorImpl textTranslatorImpl) {
    // Preconditions.checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideTextTranslator(textTranslatorImpl));
  }
}
