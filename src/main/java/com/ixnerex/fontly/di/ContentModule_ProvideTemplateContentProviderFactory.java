/*
 * Builds the TemplateContentProvider binding out of two repositories, one for fonts and one for
 * stickers. get() resolves the fonts repo before the sticker repo, in argument order, then hands
 * both with the held ContentModule to provideTemplateContentProvider. Both inputs are providers,
 * so each get() fetches them again; whether that yields fresh repos or shared ones depends on how
 * those providers are bound. The static helper turns a null from the module into a
 * NullPointerException.
 */
package com.ixnerex.fontly.di;

import com.garlero.engine.templates.TemplateContentProvider;
import com.garlero.staticsticker.core.repo.StickerContentRepo;
import com.ixnerex.fontly.core.repo.FontsContentRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ContentModule_ProvideTemplateContentProviderFactory implements Factory<TemplateContentProvider> {
  private final ContentModule module;

  private final Provider<FontsContentRepo> fontsRepoProvider;

  private final Provider<StickerContentRepo> stickerRepoProvider;

  public ContentModule_ProvideTemplateContentProviderFactory(ContentModule module, Provider<FontsContentRepo> fontsRepoProvider, Provider<StickerContentRepo> stickerRepoProvider) {
    this.module = module;
    this.fontsRepoProvider = fontsRepoProvider;
    this.stickerRepoProvider = stickerRepoProvider;
  }

  @Override
  public TemplateContentProvider get() {
    return provideTemplateContentProvider(module, fontsRepoProvider.get(), stickerRepoProvider.get());
  }

  /**
   * Wraps each javax.inject provider separately. The argument order, fonts then stickers, must
   * match the constructor.
   */
  public static ContentModule_ProvideTemplateContentProviderFactory create(ContentModule module, javax.inject.Provider<FontsContentRepo> fontsRepoProvider, javax.inject.Provider<StickerContentRepo> stickerRepoProvider) {
    return new ContentModule_ProvideTemplateContentProviderFactory(module, Providers.asDaggerProvider(fontsRepoProvider), Providers.asDaggerProvider(stickerRepoProvider));
  }

  public static ContentModule_ProvideTemplateContentProviderFactory create(ContentModule module, Provider<FontsContentRepo> fontsRepoProvider, Provider<StickerContentRepo> stickerRepoProvider) {
    return new ContentModule_ProvideTemplateContentProviderFactory(module, fontsRepoProvider, stickerRepoProvider);
  }

  public static TemplateContentProvider provideTemplateContentProvider(ContentModule instance, FontsContentRepo fontsRepo, StickerContentRepo stickerRepo) {
    return Preconditions.checkNotNullFromProvides(instance.provideTemplateContentProvider(fontsRepo, stickerRepo));
  }
}
