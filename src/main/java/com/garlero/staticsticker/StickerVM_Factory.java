/*
 * Creates StickerVM for Dagger from a Context, the sticker content repository and an OkHttpClient.
 * get asks all three providers again on every call and constructs a new StickerVM each time; no
 * instance is kept. Unlike the module-method factories, no null check is made, because the value
 * comes straight from a constructor.
 */
package com.garlero.staticsticker;

import android.content.Context;
import com.garlero.staticsticker.core.repo.StickerContentRepo;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StickerVM_Factory implements Factory<StickerVM> {
  private final Provider<Context> contextProvider;

  private final Provider<StickerContentRepo> contentRepoProvider;

  private final Provider<OkHttpClient> okhttpProvider;

  public StickerVM_Factory(Provider<Context> contextProvider, Provider<StickerContentRepo> contentRepoProvider, Provider<OkHttpClient> okhttpProvider) {
    this.contextProvider = contextProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.okhttpProvider = okhttpProvider;
  }

  @Override
  public StickerVM get() {
    return newInstance(contextProvider.get(), contentRepoProvider.get(), okhttpProvider.get());
  }

  /**
   * Wraps each javax.inject provider so the stored fields are always Dagger providers.
   */
  public static StickerVM_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<StickerContentRepo> contentRepoProvider, javax.inject.Provider<OkHttpClient> okhttpProvider) {
    return new StickerVM_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(contentRepoProvider), Providers.asDaggerProvider(okhttpProvider));
  }

  public static StickerVM_Factory create(Provider<Context> contextProvider, Provider<StickerContentRepo> contentRepoProvider, Provider<OkHttpClient> okhttpProvider) {
    return new StickerVM_Factory(contextProvider, contentRepoProvider, okhttpProvider);
  }

  /**
   * Argument order must match StickerVM's constructor: context, repository, then client.
   */
  public static StickerVM newInstance(Context context, StickerContentRepo contentRepo, OkHttpClient okhttp) {
    return new StickerVM(context, contentRepo, okhttp);
  }
}
