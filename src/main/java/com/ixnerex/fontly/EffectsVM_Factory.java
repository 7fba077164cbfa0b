/*
 * Supplies EffectsVM instances to Dagger from a Context provider and an EffectsRepo provider. Each
 * get() call reads both providers at that moment and passes the values to newInstance, which
 * constructs a fresh EffectsVM every time.
 */
package com.ixnerex.fontly;

import android.content.Context;

import com.ixnerex.fontly.data.repo.EffectsRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EffectsVM_Factory implements Factory<EffectsVM> {
  private final Provider<Context> contextProvider;

  private final Provider<EffectsRepo> effectRepoProvider;

  public EffectsVM_Factory(Provider<Context> contextProvider,
      Provider<EffectsRepo> effectRepoProvider) {
    this.contextProvider = contextProvider;
    this.effectRepoProvider = effectRepoProvider;
  }

  @Override
  public EffectsVM get() {
    return newInstance(contextProvider.get(), effectRepoProvider.get());
  }

  /**
   * Converts javax.inject providers into Dagger providers so that this overload and the next share
   * one constructor.
   */
  public static EffectsVM_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<EffectsRepo> effectRepoProvider) {
    return new EffectsVM_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(effectRepoProvider));
  }

  public static EffectsVM_Factory create(Provider<Context> contextProvider,
      Provider<EffectsRepo> effectRepoProvider) {
    return new EffectsVM_Factory(contextProvider, effectRepoProvider);
  }

  /**
   * Builds the view model directly from ready dependencies; get() delegates here after resolving
   * its providers.
   */
  public static EffectsVM newInstance(Context context, EffectsRepo effectRepo) {
    return new EffectsVM(context, effectRepo);
  }
}
