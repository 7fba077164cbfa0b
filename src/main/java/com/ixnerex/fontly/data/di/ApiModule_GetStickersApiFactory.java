/*
 * Supplies a StickerApi: each get() pulls a Retrofit from its Provider and passes it, with the
 * held ApiModule, to the static getStickersApi helper, which calls the module method.
 */
package com.ixnerex.fontly.data.di;

import com.ixnerex.fontly.data.api.StickerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_GetStickersApiFactory implements Factory<StickerApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_GetStickersApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public StickerApi get() {
    return getStickersApi(module, retrofitProvider.get());
  }

  public static ApiModule_GetStickersApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_GetStickersApiFactory(module, retrofitProvider);
  }

  public static StickerApi getStickersApi(ApiModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws on a null StickerApi, so a null cannot reach consumers
    // through this factory.
    return Preconditions.checkNotNullFromProvides(instance.getStickersApi(retrofit));
  }
}
