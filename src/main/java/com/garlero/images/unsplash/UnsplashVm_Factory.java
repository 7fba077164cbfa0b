/*
 * Builds an UnsplashVm from a Context provider and an IUnsplashRepo provider, asking both for
 * fresh values on every get(). newInstance is the one place the constructor is called. The create
 * overloads accept either provider type and wrap a javax.inject.Provider with
 * Providers.asDaggerProvider.
 */
package com.garlero.images.unsplash;

import android.content.Context;
import com.garlero.images.unsplash.repo.IUnsplashRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UnsplashVm_Factory implements Factory<UnsplashVm> {
  private final Provider<Context> contextProvider;

  private final Provider<IUnsplashRepo> repoProvider;

  public UnsplashVm_Factory(Provider<Context> contextProvider, Provider<IUnsplashRepo> repoProvider) {
    this.contextProvider = contextProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public UnsplashVm get() {
    // The context is fetched first and then the repo, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), repoProvider.get());
  }

  public static UnsplashVm_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<IUnsplashRepo> repoProvider) {
    return new UnsplashVm_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(repoProvider));
  }

  public static UnsplashVm_Factory create(Provider<Context> contextProvider, Provider<IUnsplashRepo> repoProvider) {
    return new UnsplashVm_Factory(contextProvider, repoProvider);
  }

  public static UnsplashVm newInstance(Context context, IUnsplashRepo repo) {
    return new UnsplashVm(context, repo);
  }
}
