/*
 * Builds MainEditorVM instances for Dagger from three providers: an Application, a coil
 * ImageLoader and a StickerContentRepo. create stores the providers once, get pulls one value from
 * each on every call, and newInstance does the construction and can also be called directly with
 * ready values.
 */
package com.ixnerex.fontly.ui.main;

import android.app.Application;

import coil.ImageLoader;

import com.garlero.staticsticker.core.repo.StickerContentRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainEditorVM_Factory implements Factory<MainEditorVM> {
  private final Provider<Application> appProvider;

  private final Provider<ImageLoader> loaderProvider;

  private final Provider<StickerContentRepo> contentRepoProvider;

  public MainEditorVM_Factory(Provider<Application> appProvider,
      Provider<ImageLoader> loaderProvider, Provider<StickerContentRepo> contentRepoProvider) {
    this.appProvider = appProvider;
    this.loaderProvider = loaderProvider;
    this.contentRepoProvider = contentRepoProvider;
  }

  @Override
  public MainEditorVM get() {
    // Every provider is asked again on each call and nothing is cached here, so whether arguments
    // are shared or fresh depends on each provider's scope.
    return newInstance(appProvider.get(), loaderProvider.get(), contentRepoProvider.get());
  }

  public static MainEditorVM_Factory create(Provider<Application> appProvider,
      Provider<ImageLoader> loaderProvider, Provider<StickerContentRepo> contentRepoProvider) {
    return new MainEditorVM_Factory(appProvider, loaderProvider, contentRepoProvider);
  }

  public static MainEditorVM newInstance(Application app, ImageLoader loader,
      StickerContentRepo contentRepo) {
    return new MainEditorVM(app, loader, contentRepo);
  }
}
