/*
 * Hands Dagger the EffectsApi made by the held ApiModule's getEffectsApi method, calling that
 * method again on every get().
 */
package com.ixnerex.fontly.data.di;

import com.ixnerex.fontly.data.api.EffectsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_GetEffectsApiFactory implements Factory<EffectsApi> {
  private final ApiModule module;

  public ApiModule_GetEffectsApiFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public EffectsApi get() {
    return getEffectsApi(module);
  }

  public static ApiModule_GetEffectsApiFactory create(ApiModule module) {
    return new ApiModule_GetEffectsApiFactory(module);
  }

  public static EffectsApi getEffectsApi(ApiModule instance) {
    // A null from the module method is turned into a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.getEffectsApi());
  }
}
