/*
 * Builds BackgroundVm instances for Dagger from three dependency providers: a Context, a
 * BackgroundContentRepo and an OkHttpClient. The providers are only stored by the constructor.
 * Each get() then resolves all three again and passes them, in that order, to newInstance, which
 * calls the BackgroundVm constructor.
 */
package com.ixnerex.backgrounds.ui;

import android.content.Context;

import com.ixnerex.backgrounds.core.BackgroundContentRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

public final class BackgroundVm_Factory implements Factory<BackgroundVm> {
  private final Provider<Context> contextProvider;

  private final Provider<BackgroundContentRepo> contentRepoProvider;

  private final Provider<OkHttpClient> okhttpProvider;

  public BackgroundVm_Factory(Provider<Context> contextProvider,
      Provider<BackgroundContentRepo> contentRepoProvider,
      Provider<OkHttpClient> okhttpProvider) {
    this.contextProvider = contextProvider;
    this.contentRepoProvider = contentRepoProvider;
    this.okhttpProvider = okhttpProvider;
  }

  /**
   * Returns a new BackgroundVm on every call. Whether the Context, repo and OkHttpClient are
   * shared between calls depends on how their providers are scoped.
   */
  @Override
  public BackgroundVm get() {
    return newInstance(contextProvider.get(), contentRepoProvider.get(), okhttpProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each one with Providers.asDaggerProvider so that the
   * dagger.internal.Provider fields can hold them.
   */
  public static BackgroundVm_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BackgroundContentRepo> contentRepoProvider,
      javax.inject.Provider<OkHttpClient> okhttpProvider) {
    return new BackgroundVm_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(contentRepoProvider), Providers.asDaggerProvider(okhttpProvider));
  }

  public static BackgroundVm_Factory create(Provider<Context> contextProvider,
      Provider<BackgroundContentRepo> contentRepoProvider,
      Provider<OkHttpClient> okhttpProvider) {
    return new BackgroundVm_Factory(contextProvider, contentRepoProvider, okhttpProvider);
  }

  public static BackgroundVm newInstance(Context context, BackgroundContentRepo contentRepo,
      OkHttpClient okhttp) {
    return new BackgroundVm(context, contentRepo, okhttp);
  }
}
