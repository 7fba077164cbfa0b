/*
 * Builds GalleryVM objects for Dagger: get pulls a Context from the stored provider and hands it
 * to newInstance, which calls the GalleryVM constructor, so every get call yields a new view
 * model.
 */
package com.garlero.choosemedia.gallery;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GalleryVM_Factory implements Factory<GalleryVM> {
  private final Provider<Context> contextProvider;

  public GalleryVM_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GalleryVM get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps a javax.inject provider in Dagger's own Provider type, so both create overloads end up
   * storing the same field type.
   */
  public static GalleryVM_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new GalleryVM_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static GalleryVM_Factory create(Provider<Context> contextProvider) {
    return new GalleryVM_Factory(contextProvider);
  }

  public static GalleryVM newInstance(Context context) {
    return new GalleryVM(context);
  }
}
