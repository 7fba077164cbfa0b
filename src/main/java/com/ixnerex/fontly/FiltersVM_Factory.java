/*
 * Supplies FiltersVM instances to Dagger from providers of a Context and a FiltersRepo. get()
 * resolves both providers on each call and passes them to newInstance, so callers receive a newly
 * constructed FiltersVM rather than a shared one.
 */
package com.ixnerex.fontly;

import android.content.Context;

import com.ixnerex.fontly.data.repo.FiltersRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FiltersVM_Factory implements Factory<FiltersVM> {
  private final Provider<Context> contextProvider;

  private final Provider<FiltersRepo> filtersRepoProvider;

  public FiltersVM_Factory(Provider<Context> contextProvider,
      Provider<FiltersRepo> filtersRepoProvider) {
    this.contextProvider = contextProvider;
    this.filtersRepoProvider = filtersRepoProvider;
  }

  @Override
  public FiltersVM get() {
    return newInstance(contextProvider.get(), filtersRepoProvider.get());
  }

  /**
   * Adapts javax.inject providers to Dagger providers so both create overloads end in the same
   * constructor.
   */
  public static FiltersVM_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FiltersRepo> filtersRepoProvider) {
    return new FiltersVM_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(filtersRepoProvider));
  }

  public static FiltersVM_Factory create(Provider<Context> contextProvider,
      Provider<FiltersRepo> filtersRepoProvider) {
    return new FiltersVM_Factory(contextProvider, filtersRepoProvider);
  }

  /**
   * Constructs a FiltersVM from already resolved dependencies; get() routes through here after
   * reading both providers.
   */
  public static FiltersVM newInstance(Context context, FiltersRepo filtersRepo) {
    return new FiltersVM(context, filtersRepo);
  }
}
