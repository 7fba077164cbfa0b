/*
 * Constructs BackgroundContentRepoImpl directly from a BackgroundApi and a BackgroundDao, each
 * pulled from its Provider when get() runs. Because get() calls newInstance every time, each call
 * constructs a new repository object.
 */
package com.ixnerex.fontly.data.repo;

import com.ixnerex.fontly.data.api.BackgroundApi;
import com.ixnerex.fontly.data.db.BackgroundDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundContentRepoImpl_Factory implements Factory<BackgroundContentRepoImpl> {
  private final Provider<BackgroundApi> apiProvider;

  private final Provider<BackgroundDao> daoProvider;

  public BackgroundContentRepoImpl_Factory(Provider<BackgroundApi> apiProvider,
      Provider<BackgroundDao> daoProvider) {
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public BackgroundContentRepoImpl get() {
    // The API Provider is resolved before the DAO Provider, matching the constructor's argument
    // order.
    return newInstance(apiProvider.get(), daoProvider.get());
  }

  public static BackgroundContentRepoImpl_Factory create(Provider<BackgroundApi> apiProvider,
      Provider<BackgroundDao> daoProvider) {
    return new BackgroundContentRepoImpl_Factory(apiProvider, daoProvider);
  }

  public static BackgroundContentRepoImpl newInstance(BackgroundApi api, BackgroundDao dao) {
    // The constructor result is returned as is, with no checkNotNullFromProvides wrapper as the
    // module-backed factories use.
    return new BackgroundContentRepoImpl(api, dao);
  }
}
