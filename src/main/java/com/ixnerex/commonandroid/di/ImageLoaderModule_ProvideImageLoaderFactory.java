/*
 * Provides a coil ImageLoader by calling ImageLoaderModule's provideImageLoader with a Context
 * obtained from contextProvider at each get(). ImageLoader is the type the two StickerLoader
 * factories in this package consume through their loaderProvider field.
 */
package com.ixnerex.commonandroid.di;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ImageLoaderModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final ImageLoaderModule module;

  private final Provider<Context> contextProvider;

  public ImageLoaderModule_ProvideImageLoaderFactory(ImageLoaderModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Calls the module method on every get(), so a single shared ImageLoader is kept only if the
   * module or component scoping arranges it.
   */
  @Override
  public ImageLoader get() {
    return provideImageLoader(module, contextProvider.get());
  }

  public static ImageLoaderModule_ProvideImageLoaderFactory create(ImageLoaderModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new ImageLoaderModule_ProvideImageLoaderFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static ImageLoaderModule_ProvideImageLoaderFactory create(ImageLoaderModule module,
      Provider<Context> contextProvider) {
    return new ImageLoaderModule_ProvideImageLoaderFactory(module, contextProvider);
  }

  /**
   * A null from provideImageLoader makes checkNotNullFromProvides throw instead of returning null.
   */
  public static ImageLoader provideImageLoader(ImageLoaderModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context));
  }
}
