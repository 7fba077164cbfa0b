/*
 * Dagger factory that builds a FavsDataStore from a Context. The static create overloads take
 * either a javax.inject or a Dagger Provider and convert the former with
 * Providers.asDaggerProvider. newInstance holds the plain constructor call.
 */
package com.garlero.rolly.tasks.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FavsDataStore_Factory implements Factory<FavsDataStore> {
  private final Provider<Context> contextProvider;

  public FavsDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FavsDataStore get() {
    // The Context is read from the provider on every call and nothing is cached here, so each
    // get() returns a separate FavsDataStore.
    return newInstance(contextProvider.get());
  }

  public static FavsDataStore_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new FavsDataStore_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static FavsDataStore_Factory create(Provider<Context> contextProvider) {
    return new FavsDataStore_Factory(contextProvider);
  }

  public static FavsDataStore newInstance(Context context) {
    return new FavsDataStore(context);
  }
}
