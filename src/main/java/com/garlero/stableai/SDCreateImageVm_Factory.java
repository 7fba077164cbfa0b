/*
 * Creates SDCreateImageVm from a Context, an SDRepo and an SDAiConfig. Each is resolved from its
 * own provider when get() runs and passed to newInstance in that order. The provider stored as
 * openAiConfigProvider is the one that supplies the SDAiConfig. The two create overloads differ
 * only in whether javax.inject providers are first wrapped by Providers.asDaggerProvider.
 */
package com.garlero.stableai;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SDCreateImageVm_Factory implements Factory<SDCreateImageVm> {
  private final Provider<Context> contextProvider;

  private final Provider<SDRepo> sdRepoProvider;

  private final Provider<SDAiConfig> openAiConfigProvider;

  public SDCreateImageVm_Factory(Provider<Context> contextProvider,
      Provider<SDRepo> sdRepoProvider, Provider<SDAiConfig> openAiConfigProvider) {
    this.contextProvider = contextProvider;
    this.sdRepoProvider = sdRepoProvider;
    this.openAiConfigProvider = openAiConfigProvider;
  }

  @Override
  public SDCreateImageVm get() {
    // All three providers are read again on every call, so each view model gets whatever instance
    // each binding's scope hands out. A repository is not built until a view model is requested.
    return newInstance(contextProvider.get(), sdRepoProvider.get(), openAiConfigProvider.get());
  }

  public static SDCreateImageVm_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SDRepo> sdRepoProvider,
      javax.inject.Provider<SDAiConfig> openAiConfigProvider) {
    return new SDCreateImageVm_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(sdRepoProvider), Providers.asDaggerProvider(openAiConfigProvider));
  }

  public static SDCreateImageVm_Factory create(Provider<Context> contextProvider,
      Provider<SDRepo> sdRepoProvider, Provider<SDAiConfig> openAiConfigProvider) {
    return new SDCreateImageVm_Factory(contextProvider, sdRepoProvider, openAiConfigProvider);
  }

  public static SDCreateImageVm newInstance(Context context, SDRepo sdRepo, SDAiConfig openAiConfig) {
    return new SDCreateImageVm(context, sdRepo, openAiConfig);
  }
}
