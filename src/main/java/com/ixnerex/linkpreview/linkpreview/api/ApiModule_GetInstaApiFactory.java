/*
 * Supplies PublicInstaAPI by calling ApiModule.getInstaApi on the held module at every get, so
 * nothing is cached and each call builds a new client.
 */
package com.ixnerex.linkpreview.linkpreview.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetInstaApiFactory implements Factory<PublicInstaAPI> {
  private final ApiModule module;

  public ApiModule_GetInstaApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public PublicInstaAPI get() {
    return getInstaApi(module);
  }

  public static ApiModule_GetInstaApiFactory create(ApiModule module) {
    return new ApiModule_GetInstaApiFactory(module);
  }

  public static PublicInstaAPI getInstaApi(ApiModule instance) {
    // A null from the provider is turned into a thrown exception, because the binding is not
    // nullable.
    return Preconditions.checkNotNullFromProvides(instance.getInstaApi());
  }
}
