/*
 * Supplies AppleApi by calling ApiModule.getAppleApi with an AppleApiTokenProvider obtained from
 * an injected provider. The module instance is fixed at construction, while the token provider is
 * resolved again on every get() and the module method runs on each call.
 */
package com.garlero.music.di;

import com.garlero.music.data.api.AppleApi;
import com.garlero.music.data.api.AppleApiTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_GetAppleApiFactory implements Factory<AppleApi> {
  private final ApiModule module;

  private final Provider<AppleApiTokenProvider> appleApiTokenProvider;

  public ApiModule_GetAppleApiFactory(ApiModule module,
      Provider<AppleApiTokenProvider> appleApiTokenProvider) {
    this.module = module;
    this.appleApiTokenProvider = appleApiTokenProvider;
  }

  @Override
  public AppleApi get() {
    return getAppleApi(module, appleApiTokenProvider.get());
  }

  // Overload for javax.inject providers; the provider is wrapped before it is stored.
  public static ApiModule_GetAppleApiFactory create(ApiModule module,
      javax.inject.Provider<AppleApiTokenProvider> appleApiTokenProvider) {
    return new ApiModule_GetAppleApiFactory(module, Providers.asDaggerProvider(appleApiTokenProvider));
  }

  public static ApiModule_GetAppleApiFactory create(ApiModule module,
      Provider<AppleApiTokenProvider> appleApiTokenProvider) {
    return new ApiModule_GetAppleApiFactory(module, appleApiTokenProvider);
  }

  public static AppleApi getAppleApi(ApiModule instance,
      AppleApiTokenProvider appleApiTokenProvider) {
    // checkNotNullFromProvides throws a NullPointerException if getAppleApi returns null, so
    // dependents never receive a null AppleApi through this path.
    return Preconditions.checkNotNullFromProvides(instance.getAppleApi(appleApiTokenProvider));
  }
}
