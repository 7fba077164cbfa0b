/*
 * Supplies YoutubeApi by calling ApiModule.getYoutubeApi on the held module at every get, so
 * nothing is cached and each call builds a new client.
 */
package com.ixnerex.linkpreview.linkpreview.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetYoutubeApiFactory implements Factory<YoutubeApi> {
  private final ApiModule module;

  public ApiModule_GetYoutubeApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public YoutubeApi get() {
    return getYoutubeApi(module);
  }

  public static ApiModule_GetYoutubeApiFactory create(ApiModule module) {
    return new ApiModule_GetYoutubeApiFactory(module);
  }

  public static YoutubeApi getYoutubeApi(ApiModule instance) {
    // A null from the provider is turned into a thrown exception, because the binding is not
    // nullable.
    return Preconditions.checkNotNullFromProvides(instance.getYoutubeApi());
  }
}
