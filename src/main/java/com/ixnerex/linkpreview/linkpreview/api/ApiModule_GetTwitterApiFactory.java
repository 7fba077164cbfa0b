/*
 * Supplies TwitterApi by calling ApiModule.getTwitterApi on the held module at every get, so
 * nothing is cached and each call builds a new client.
 */
package com.ixnerex.linkpreview.linkpreview.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetTwitterApiFactory implements Factory<TwitterApi> {
  private final ApiModule module;

  public ApiModule_GetTwitterApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public TwitterApi get() {
    return getTwitterApi(module);
  }

  public static ApiModule_GetTwitterApiFactory create(ApiModule module) {
    return new ApiModule_GetTwitterApiFactory(module);
  }

  public static TwitterApi getTwitterApi(ApiModule instance) {
    // A null from the provider is turned into a thrown exception, because the binding is not
    // nullable.
    return Preconditions.checkNotNullFromProvides(instance.getTwitterApi());
  }
}
