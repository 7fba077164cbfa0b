/*
 * Builds StickerContentRepoImpl objects for Dagger from three providers: a Context, a StickerApi
 * and a StickerDao. Either create overload stores the providers. Each get() resolves all three and
 * hands them to newInstance, which calls the constructor, so every get() yields a new repo object.
 */
package com.garlero.staticsticker.data.repo;

import android.content.Context;

import com.garlero.staticsticker.data.api.StickerApi;
import com.garlero.staticsticker.data.db.StickerDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StickerContentRepoImpl_Factory implements Factory<StickerContentRepoImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<StickerApi> apiProvider;

  private final Provider<StickerDao> daoProvider;

  public StickerContentRepoImpl_Factory(Provider<Context> contextProvider,
      Provider<StickerApi> apiProvider, Provider<StickerDao> daoProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public StickerContentRepoImpl get() {
    // The providers are resolved left to right (context, then api, then dao) each time get() runs.
    // Whether they return shared or new dependencies is up to the providers.
    return newInstance(contextProvider.get(), apiProvider.get(), daoProvider.get());
  }

  public static StickerContentRepoImpl_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<StickerApi> apiProvider,
      javax.inject.Provider<StickerDao> daoProvider) {
    // Wraps each javax.inject provider as a Dagger provider, so both overloads end in the same
    // constructor.
    return new StickerContentRepoImpl_Factory(Providers.asDaggerProvider(contextProvider),
        Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(daoProvider));
  }

  public static StickerContentRepoImpl_Factory create(Provider<Context> contextProvider,
      Provider<StickerApi> apiProvider, Provider<StickerDao> daoProvider) {
    return new StickerContentRepoImpl_Factory(contextProvider, apiProvider, daoProvider);
  }

  public static StickerContentRepoImpl newInstance(Context context, StickerApi api,
      StickerDao dao) {
    return new StickerContentRepoImpl(context, api, dao);
  }
}
