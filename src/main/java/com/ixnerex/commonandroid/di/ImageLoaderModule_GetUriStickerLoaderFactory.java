/*
 * Supplies a StickerLoader by delegating to ImageLoaderModule's getUriStickerLoader with a Context
 * and a coil ImageLoader, both resolved from their providers on every get(). It mirrors the
 * software-URI factory in inputs and result type, and only the module method it calls differs.
 * Swapping the two would therefore change which loader consumers receive without causing any type
 * error.
 */
package com.ixnerex.commonandroid.di;

import android.content.Context;

import coil.ImageLoader;

import com.garlero.engine.scene.sticker.StickerLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ImageLoaderModule_GetUriStickerLoaderFactory implements Factory<StickerLoader> {
  private final ImageLoaderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ImageLoader> loaderProvider;

  public ImageLoaderModule_GetUriStickerLoaderFactory(ImageLoaderModule module,
      Provider<Context> contextProvider, Provider<ImageLoader> loaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public StickerLoader get() {
    return getUriStickerLoader(module, contextProvider.get(), loaderProvider.get());
  }

  /**
   * javax.inject overload: both providers are adapted with Providers.asDaggerProvider, and the
   * module is passed through unchanged.
   */
  public static ImageLoaderModule_GetUriStickerLoaderFactory create(ImageLoaderModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ImageLoader> loaderProvider) {
    return new ImageLoaderModule_GetUriStickerLoaderFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(loaderProvider));
  }

  public static ImageLoaderModule_GetUriStickerLoaderFactory create(ImageLoaderModule module,
      Provider<Context> contextProvider, Provider<ImageLoader> loaderProvider) {
    return new ImageLoaderModule_GetUriStickerLoaderFactory(module, contextProvider, loaderProvider);
  }

  /**
   * A null from getUriStickerLoader is rejected by checkNotNullFromProvides with an exception.
   */
  public static StickerLoader getUriStickerLoader(ImageLoaderModule instance, Context context,
      ImageLoader loader) {
    return Preconditions.checkNotNullFromProvides(instance.getUriStickerLoader(context, loader));
  }
}
