/*
 * Supplies ColorsVM instances to Dagger from two providers, one for an Android Context and one for
 * a ColorsRepo. get() queries both providers at call time and hands the results to newInstance, so
 * each call builds a new ColorsVM.
 */
package com.ixnerex.fontly;

import android.content.Context;

import com.ixnerex.fontly.data.repo.ColorsRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ColorsVM_Factory implements Factory<ColorsVM> {
  private final Provider<Context> contextProvider;

  private final Provider<ColorsRepo> contentRepoProvider;

  public ColorsVM_Factory(Provider<Context> contextProvider,
      Provider<ColorsRepo> contentRepoProvider) {
    this.contextProvider = contextProvider;
    this.contentRepoProvider = contentRepoProvider;
  }

  @Override
  public ColorsVM get() {
    return newInstance(contextProvider.get(), contentRepoProvider.get());
  }

  /**
   * Wraps the javax.inject providers as Dagger providers, so both create overloads reach the same
   * constructor.
   */
  public static ColorsVM_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ColorsRepo> contentRepoProvider) {
    return new ColorsVM_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(contentRepoProvider));
  }

  public static ColorsVM_Factory create(Provider<Context> contextProvider,
      Provider<ColorsRepo> contentRepoProvider) {
    return new ColorsVM_Factory(contextProvider, contentRepoProvider);
  }

  /**
   * get() also uses this method, and it can be called directly when both dependencies are already
   * in hand.
   */
  public static ColorsVM newInstance(Context context, ColorsRepo contentRepo) {
    return new ColorsVM(context, contentRepo);
  }
}
