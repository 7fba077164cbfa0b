/*
 * Builds BackgroundContentRepoImpl objects for Dagger from providers of a Context, a BackgroundApi
 * and a BackgroundDao. The create overloads only store the providers. get() resolves all three on
 * each call and passes them to newInstance, so every call constructs a new repo object.
 */
package com.ixnerex.backgrounds.data.repo;

import android.content.Context;

import com.ixnerex.backgrounds.data.api.BackgroundApi;
import com.ixnerex.backgrounds.data.db.BackgroundDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BackgroundContentRepoImpl_Factory implements Factory<BackgroundContentRepoImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<BackgroundApi> apiProvider;

  private final Provider<BackgroundDao> daoProvider;

  public BackgroundContentRepoImpl_Factory(Provider<Context> contextProvider,
      Provider<BackgroundApi> apiProvider, Provider<BackgroundDao> daoProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public BackgroundContentRepoImpl get() {
    // Arguments are evaluated in the order context, api, dao. If a provider throws, construction
    // stops before the later providers are asked.
    return newInstance(contextProvider.get(), apiProvider.get(), daoProvider.get());
  }

  public static BackgroundContentRepoImpl_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<BackgroundApi> apiProvider,
      javax.inject.Provider<BackgroundDao> daoProvider) {
    // Each javax.inject provider is wrapped as a Dagger provider, then stored exactly like the
    // direct overload's arguments.
    return new BackgroundContentRepoImpl_Factory(Providers.asDaggerProvider(contextProvider),
        Providers.asDaggerProvider(apiProvider), Providers.asDaggerProvider(daoProvider));
  }

  public static BackgroundContentRepoImpl_Factory create(Provider<Context> contextProvider,
      Provider<BackgroundApi> apiProvider, Provider<BackgroundDao> daoProvider) {
    return new BackgroundContentRepoImpl_Factory(contextProvider, apiProvider, daoProvider);
  }

  public static BackgroundContentRepoImpl newInstance(Context context, BackgroundApi api,
      BackgroundDao dao) {
    return new BackgroundContentRepoImpl(context, api, dao);
  }
}
