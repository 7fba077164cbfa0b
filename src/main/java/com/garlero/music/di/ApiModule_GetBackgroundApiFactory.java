/*
 * Supplies IxnerexMusicApi by calling ApiModule.getBackgroundApi with an AppleApiTokenProvider
 * taken from an injected provider. The AppleApi factory uses the same token provider type, but
 * each factory resolves it separately on every get(), and the module method runs again on each
 * call.
 */
package com.garlero.music.di;

import com.garlero.music.data.api.AppleApiTokenProvider;
import com.garlero.music.data.api.IxnerexMusicApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiModule_GetBackgroundApiFactory implements Factory<IxnerexMusicApi> {
  private final ApiModule module;

  private final Provider<AppleApiTokenProvider> appleApiTokenProvider;

  public ApiModule_GetBackgroundApiFactory(ApiModule module,
      Provider<AppleApiTokenProvider> appleApiTokenProvider) {
    this.module = module;
    this.appleApiTokenProvider = appleApiTokenProvider;
  }

  @Override
  public IxnerexMusicApi get() {
    return getBackgroundApi(module, appleApiTokenProvider.get());
  }

  public static ApiModule_GetBackgroundApiFactory create(ApiModule module,
      javax.inject.Provider<AppleApiTokenProvider> appleApiTokenProvider) {
    return new ApiModule_GetBackgroundApiFactory(module, Providers.asDaggerProvider(appleApiTokenProvider));
  }

  public static ApiModule_GetBackgroundApiFactory create(ApiModule module,
      Provider<AppleApiTokenProvider> appleApiTokenProvider) {
    return new ApiModule_GetBackgroundApiFactory(module, appleApiTokenProvider);
  }

  public static IxnerexMusicApi getBackgroundApi(ApiModule instance,
      AppleApiTokenProvider appleApiTokenProvider) {
    // A null from getBackgroundApi becomes a NullPointerException here instead of reaching
    // MusicRepoImpl, which takes this API as a constructor argument.
    return Preconditions.checkNotNullFromProvides(instance.getBackgroundApi(appleApiTokenProvider));
  }
}
