/*
 * Produces the Coil ImageLoader by handing an Android Context from its Provider to
 * FontlyModule.provideImageLoader and rejecting a null result.
 */
package com.ixnerex.fontly.di;

import android.content.Context;

import coil.ImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FontlyModule_ProvideImageLoaderFactory implements Factory<ImageLoader> {
  private final FontlyModule module;

  private final Provider<Context> contextProvider;

  public FontlyModule_ProvideImageLoaderFactory(FontlyModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    // The Context is fetched each time get() runs; which Context it is depends on how that
    // Provider is bound.
    return provideImageLoader(module, contextProvider.get());
  }

  public static FontlyModule_ProvideImageLoaderFactory create(FontlyModule module,
      Provider<Context> contextProvider) {
    return new FontlyModule_ProvideImageLoaderFactory(module, contextProvider);
  }

  public static ImageLoader provideImageLoader(FontlyModule module, Context context) {
    // A null ImageLoader from the module throws here instead of reaching image-loading code.
    return Preconditions.checkNotNullFromProvides(module.provideImageLoader(context));
  }
}
