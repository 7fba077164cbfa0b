/*
 * Builds a FilesManager for Dagger from a Context and an OkHttpClient, each fetched from its own
 * provider when get() runs. The javax create overload wraps both providers, so either overload
 * stores the same field types.
 */
package com.ixnerex.fontly.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import okhttp3.OkHttpClient;

public final class FilesManager_Factory implements Factory<FilesManager> {
  private final Provider<Context> contextProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public FilesManager_Factory(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.contextProvider = contextProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public FilesManager get() {
    // Both providers are read in argument order on every call, so each get() returns a new
    // FilesManager and the factory keeps no instance of its own.
    return newInstance(contextProvider.get(), okHttpClientProvider.get());
  }

  public static FilesManager_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    return new FilesManager_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(okHttpClientProvider));
  }

  public static FilesManager_Factory create(Provider<Context> contextProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new FilesManager_Factory(contextProvider, okHttpClientProvider);
  }

  public static FilesManager newInstance(Context context, OkHttpClient okHttpClient) {
    return new FilesManager(context, okHttpClient);
  }
}
