/*
 * Supplies TextEditVM objects for Dagger from a Context provider and a StickerLoader provider.
 * get() pulls one value from each provider and passes them to newInstance, which constructs a new
 * TextEditVM per call.
 */
package com.garlero.textedit;

import android.content.Context;

import com.garlero.engine.scene.sticker.StickerLoader;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TextEditVM_Factory implements Factory<TextEditVM> {
  private final Provider<Context> contextProvider;

  private final Provider<StickerLoader> stickerLoaderProvider;

  public TextEditVM_Factory(Provider<Context> contextProvider,
      Provider<StickerLoader> stickerLoaderProvider) {
    this.contextProvider = contextProvider;
    this.stickerLoaderProvider = stickerLoaderProvider;
  }

  @Override
  public TextEditVM get() {
    return newInstance(contextProvider.get(), stickerLoaderProvider.get());
  }

  public static TextEditVM_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<StickerLoader> stickerLoaderProvider) {
    // Adapts the javax.inject providers to Dagger providers, while the other overload stores
    // Dagger providers as they are.
    return new TextEditVM_Factory(Providers.asDaggerProvider(contextProvider),
        Providers.asDaggerProvider(stickerLoaderProvider));
  }

  public static TextEditVM_Factory create(Provider<Context> contextProvider,
      Provider<StickerLoader> stickerLoaderProvider) {
    return new TextEditVM_Factory(contextProvider, stickerLoaderProvider);
  }

  /**
   * Being static, this lets callers that already hold both dependencies build a TextEditVM without
   * a factory instance.
   */
  public static TextEditVM newInstance(Context context, StickerLoader stickerLoader) {
    return new TextEditVM(context, stickerLoader);
  }
}
