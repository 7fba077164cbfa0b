/*
 * Supplies a BackgroundApi by asking ApiModule to build it from a Retrofit instance. The Retrofit
 * is fetched from its Provider on each get() call, so none is requested until a BackgroundApi is
 * needed.
 */
package com.ixnerex.fontly.data.di;

import com.ixnerex.fontly.data.api.BackgroundApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiModule_GetBackgroundApiFactory implements Factory<BackgroundApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_GetBackgroundApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BackgroundApi get() {
    return getBackgroundApi(module, retrofitProvider.get());
  }

  public static ApiModule_GetBackgroundApiFactory create(ApiModule module,
      Provider<Retrofit> retrofitProvider) {
    return new ApiModule_GetBackgroundApiFactory(module, retrofitProvider);
  }

  public static BackgroundApi getBackgroundApi(ApiModule instance, Retrofit retrofit) {
    // A null BackgroundApi from the module method fails here with an exception instead of being
    // handed to consumers.
    return Preconditions.checkNotNullFromProvides(instance.getBackgroundApi(retrofit));
  }
}
