/*
 * Lets the injector ask for a BackgroundApi. Both get and the static getBackgroundApi call the
 * module's provider on every request and keep no result.
 */
package com.ixnerex.backgrounds.di;

import com.ixnerex.backgrounds.data.api.BackgroundApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetBackgroundApiFactory implements Factory<BackgroundApi> {
  private final ApiModule module;

  public ApiModule_GetBackgroundApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public BackgroundApi get() {
    return getBackgroundApi(module);
  }

  public static ApiModule_GetBackgroundApiFactory create(ApiModule module) {
    return new ApiModule_GetBackgroundApiFactory(module);
  }

  public static BackgroundApi getBackgroundApi(ApiModule instance) {
    // A null from the module throws here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.getBackgroundApi());
  }
}
