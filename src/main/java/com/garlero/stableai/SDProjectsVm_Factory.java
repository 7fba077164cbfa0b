/*
 * Creates SDProjectsVm from a Context and an SDRepo. Both are fetched from their providers each
 * time get() runs and passed to newInstance, which calls the constructor in that order.
 */
package com.garlero.stableai;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SDProjectsVm_Factory implements Factory<SDProjectsVm> {
  private final Provider<Context> contextProvider;

  private final Provider<SDRepo> sdRepoProvider;

  public SDProjectsVm_Factory(Provider<Context> contextProvider,
      Provider<SDRepo> sdRepoProvider) {
    this.contextProvider = contextProvider;
    this.sdRepoProvider = sdRepoProvider;
  }

  @Override
  public SDProjectsVm get() {
    return newInstance(contextProvider.get(), sdRepoProvider.get());
  }

  /**
   * Wraps each javax.inject provider with Providers.asDaggerProvider. The other overload stores
   * Dagger providers unchanged, so both give the same kind of factory.
   */
  public static SDProjectsVm_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SDRepo> sdRepoProvider) {
    return new SDProjectsVm_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(sdRepoProvider));
  }

  public static SDProjectsVm_Factory create(Provider<Context> contextProvider,
      Provider<SDRepo> sdRepoProvider) {
    return new SDProjectsVm_Factory(contextProvider, sdRepoProvider);
  }

  public static SDProjectsVm newInstance(Context context, SDRepo sdRepo) {
    return new SDProjectsVm(context, sdRepo);
  }
}
