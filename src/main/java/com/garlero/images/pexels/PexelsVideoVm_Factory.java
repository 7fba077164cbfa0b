/*
 * Builds a PexelsVideoVm from a Context provider and an IPexelsRepo provider, asking both for
 * fresh values on every get(). newInstance is the one place the constructor is called. The create
 * overloads accept either provider type and wrap a javax.inject.Provider with
 * Providers.asDaggerProvider.
 */
package com.garlero.images.pexels;

import android.content.Context;
import com.garlero.images.pexels.repo.IPexelsRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class PexelsVideoVm_Factory implements Factory<PexelsVideoVm> {
  private final Provider<Context> contextProvider;

  private final Provider<IPexelsRepo> repoProvider;

  public PexelsVideoVm_Factory(Provider<Context> contextProvider, Provider<IPexelsRepo> repoProvider) {
    this.contextProvider = contextProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public PexelsVideoVm get() {
    // The context is fetched first and then the repo, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), repoProvider.get());
  }

  public static PexelsVideoVm_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<IPexelsRepo> repoProvider) {
    return new PexelsVideoVm_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repoProvider));
  }

  public static PexelsVideoVm_Factory create(Provider<Context> contextProvider, Provider<IPexelsRepo> repoProvider) {
    return new PexelsVideoVm_Factory(contextProvider, repoProvider);
  }

  public static PexelsVideoVm newInstance(Context context, IPexelsRepo repo) {
    return new PexelsVideoVm(context, repo);
  }
}
