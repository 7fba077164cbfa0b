/*
 * Supplies the RunWareApi binding by delegating to the provideRunWareApi method of the
 * NetworkModule singleton. It passes in a Json instance and an OkHttpClient taken from the stored
 * providers. get() resolves both providers on each call and forwards them to the static
 * provideRunWareApi. That method fails through Preconditions.checkNotNullFromProvides if the
 * module returns null.
 */
package com.garlero.runware.di;

import com.garlero.runware.RunWareApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideRunWareApiFactory implements Factory<RunWareApi> {
  private final Provider<Json> jsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvideRunWareApiFactory(Provider<Json> jsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.jsonProvider = jsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RunWareApi get() {
    return provideRunWareApi(jsonProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvideRunWareApiFactory create(
      javax.inject.Provider<Json> jsonProvider,
      javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRunWareApiFactory(Providers.asDaggerProvider(jsonProvider), Providers.asDaggerProvider(okHttpClientProvider));
  }

  public static NetworkModule_ProvideRunWareApiFactory create(Provider<Json> jsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRunWareApiFactory(jsonProvider, okHttpClientProvider);
  }

  public static RunWareApi provideRunWareApi(Json json, OkHttpClient okHttpClient) {
    // A null result from the module throws here, so no injected class ever receives a null
    // RunWareApi.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRunWareApi(json, okHttpClient));
  }
}
