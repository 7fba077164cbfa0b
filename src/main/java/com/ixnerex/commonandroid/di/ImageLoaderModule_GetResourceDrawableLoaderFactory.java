/*
 * Wraps ImageLoaderModule's getResourceDrawableLoader as a Dagger factory for
 * ResourceDrawableLoader. The module instance is fixed at construction. The Context is taken from
 * its provider on each get() and passed through the static getResourceDrawableLoader to the
 * module.
 */
package com.ixnerex.commonandroid.di;

import android.content.Context;

import com.garlero.engine.scene.ResourceDrawableLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ImageLoaderModule_GetResourceDrawableLoaderFactory implements Factory<ResourceDrawableLoader> {
  private final ImageLoaderModule module;

  private final Provider<Context> contextProvider;

  public ImageLoaderModule_GetResourceDrawableLoaderFactory(ImageLoaderModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceDrawableLoader get() {
    return getResourceDrawableLoader(module, contextProvider.get());
  }

  /**
   * Variant that takes a javax.inject provider and adapts it with Providers.asDaggerProvider; the
   * module itself is stored unwrapped.
   */
  public static ImageLoaderModule_GetResourceDrawableLoaderFactory create(ImageLoaderModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new ImageLoaderModule_GetResourceDrawableLoaderFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static ImageLoaderModule_GetResourceDrawableLoaderFactory create(ImageLoaderModule module,
      Provider<Context> contextProvider) {
    return new ImageLoaderModule_GetResourceDrawableLoaderFactory(module, contextProvider);
  }

  /**
   * A null from the module method fails here through checkNotNullFromProvides, so it never reaches
   * consumers of ResourceDrawableLoader.
   */
  public static ResourceDrawableLoader getResourceDrawableLoader(ImageLoaderModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getResourceDrawableLoader(context));
  }
}
