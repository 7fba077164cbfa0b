/*
 * Supplies MediaDownloadVm instances to Dagger from three providers: a Context, a
 * MediaFilesManager and an OkHttpClient. The create overloads only store the providers, and
 * nothing is fetched until get runs. get reads each provider once and passes the three values to
 * newInstance, which calls the constructor directly. Each get therefore builds a fresh view model.
 */
package com.garlero.choosemedia.ui;

import android.content.Context;

import com.garlero.choosemedia.data.MediaFilesManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

public final class MediaDownloadVm_Factory implements Factory<MediaDownloadVm> {
  private final Provider<Context> contextProvider;

  private final Provider<MediaFilesManager> filesManagerProvider;

  private final Provider<OkHttpClient> okhttpProvider;

  public MediaDownloadVm_Factory(Provider<Context> contextProvider,
      Provider<MediaFilesManager> filesManagerProvider,
      Provider<OkHttpClient> okhttpProvider) {
    this.contextProvider = contextProvider;
    this.filesManagerProvider = filesManagerProvider;
    this.okhttpProvider = okhttpProvider;
  }

  @Override
  public MediaDownloadVm get() {
    // Java evaluates arguments left to right, so the context provider is queried first, then the
    // files manager, then the HTTP client.
    return newInstance(contextProvider.get(), filesManagerProvider.get(), okhttpProvider.get());
  }

  public static MediaDownloadVm_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<MediaFilesManager> filesManagerProvider,
      javax.inject.Provider<OkHttpClient> okhttpProvider) {
    return new MediaDownloadVm_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(filesManagerProvider), Providers.asDaggerProvider(okhttpProvider));
  }

  public static MediaDownloadVm_Factory create(Provider<Context> contextProvider,
      Provider<MediaFilesManager> filesManagerProvider, Provider<OkHttpClient> okhttpProvider) {
    return new MediaDownloadVm_Factory(contextProvider, filesManagerProvider, okhttpProvider);
  }

  /**
   * Static entry that skips the providers, for callers already holding the three dependencies.
   */
  public static MediaDownloadVm newInstance(Context context, MediaFilesManager filesManager,
      OkHttpClient okhttp) {
    return new MediaDownloadVm(context, filesManager, okhttp);
  }
}
