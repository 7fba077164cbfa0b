/*
 * Lets Dagger obtain an OkHttpClient from ApiModule: get and the static getOkHttp both call the
 * module's getOkHttp. checkNotNullFromProvides throws on null, and each request builds a new
 * default client.
 */
package com.ixnerex.fontly.data.di;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetOkHttpFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  public ApiModule_GetOkHttpFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return getOkHttp(module);
  }

  public static ApiModule_GetOkHttpFactory create(ApiModule module) {
    return new ApiModule_GetOkHttpFactory(module);
  }

  public static OkHttpClient getOkHttp(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getOkHttp());
  }
}
