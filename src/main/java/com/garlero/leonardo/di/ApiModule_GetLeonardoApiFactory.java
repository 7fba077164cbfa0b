/*
 * Supplies LeonardoApi objects by calling ApiModule.getLeonardoApi with a LeonardoUrlProvider
 * taken from an injected provider. Nothing is cached here: every get() resolves the URL provider
 * again and runs the module method again.
 */
package com.garlero.leonardo.di;

import com.garlero.leonardo.network.LeonardoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_GetLeonardoApiFactory implements Factory<LeonardoApi> {
  private final ApiModule module;

  private final Provider<LeonardoUrlProvider> leonardoUrlProvider;

  public ApiModule_GetLeonardoApiFactory(ApiModule module,
      Provider<LeonardoUrlProvider> leonardoUrlProvider) {
    this.module = module;
    this.leonardoUrlProvider = leonardoUrlProvider;
  }

  @Override
  public LeonardoApi get() {
    return getLeonardoApi(module, leonardoUrlProvider.get());
  }

  // Wraps a javax.inject provider in Dagger's provider type, so callers holding either provider
  // type reach the same constructor.
  public static ApiModule_GetLeonardoApiFactory create(ApiModule module,
      javax.inject.Provider<LeonardoUrlProvider> leonardoUrlProvider) {
    return new ApiModule_GetLeonardoApiFactory(module, Providers.asDaggerProvider(leonardoUrlProvider));
  }

  public static ApiModule_GetLeonardoApiFactory create(ApiModule module,
      Provider<LeonardoUrlProvider> leonardoUrlProvider) {
    return new ApiModule_GetLeonardoApiFactory(module, leonardoUrlProvider);
  }

  public static LeonardoApi getLeonardoApi(ApiModule instance,
      LeonardoUrlProvider leonardoUrlProvider) {
    // A null returned by the module method becomes a NullPointerException here instead of being
    // handed on to dependents.
    return Preconditions.checkNotNullFromProvides(instance.getLeonardoApi(leonardoUrlProvider));
  }
}
