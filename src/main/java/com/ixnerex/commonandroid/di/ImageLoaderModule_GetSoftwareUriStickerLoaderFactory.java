/*
 * Produces a StickerLoader through ImageLoaderModule's getSoftwareUriStickerLoader. On each get()
 * it takes a Context and a coil ImageLoader from two providers.
 * ImageLoaderModule_GetUriStickerLoaderFactory produces the same type from the same inputs but
 * calls a different module method. If a component binds both, Dagger requires the two bindings to
 * be kept distinct, and the binding decides which loader a consumer receives.
 */
package com.ixnerex.commonandroid.di;

import android.content.Context;

import coil.ImageLoader;

import com.garlero.engine.scene.sticker.StickerLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ImageLoaderModule_GetSoftwareUriStickerLoaderFactory implements Factory<StickerLoader> {
  private final ImageLoaderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ImageLoader> loaderProvider;

  public ImageLoaderModule_GetSoftwareUriStickerLoaderFactory(ImageLoaderModule module,
      Provider<Context> contextProvider, Provider<ImageLoader> loaderProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public StickerLoader get() {
    // The Context is resolved first and the ImageLoader second, matching the (Context,
    // ImageLoader) parameter order of the module method.
    return getSoftwareUriStickerLoader(module, contextProvider.get(), loaderProvider.get());
  }

  public static ImageLoaderModule_GetSoftwareUriStickerLoaderFactory create(
      ImageLoaderModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ImageLoader> loaderProvider) {
    return new ImageLoaderModule_GetSoftwareUriStickerLoaderFactory(module, Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(loaderProvider));
  }

  public static ImageLoaderModule_GetSoftwareUriStickerLoaderFactory create(
      ImageLoaderModule module, Provider<Context> contextProvider,
      Provider<ImageLoader> loaderProvider) {
    return new ImageLoaderModule_GetSoftwareUriStickerLoaderFactory(module, contextProvider, loaderProvider);
  }

  /**
   * checkNotNullFromProvides turns a null StickerLoader from the module into an exception at
   * provision time instead of injecting null.
   */
  public static StickerLoader getSoftwareUriStickerLoader(ImageLoaderModule instance,
      Context context, ImageLoader loader) {
    return Preconditions.checkNotNullFromProvides(instance.getSoftwareUriStickerLoader(context, loader));
  }
}
