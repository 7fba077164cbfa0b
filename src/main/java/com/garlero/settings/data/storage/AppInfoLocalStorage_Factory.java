/*
 * Builds AppInfoLocalStorage from a single Android Context. get() resolves the Context through the
 * stored provider on each call and forwards it to newInstance, which invokes the constructor.
 */
package com.garlero.settings.data.storage;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppInfoLocalStorage_Factory implements Factory<AppInfoLocalStorage> {
  private final Provider<Context> contextProvider;

  public AppInfoLocalStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppInfoLocalStorage get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Adapts a javax.inject provider with Providers.asDaggerProvider, so both create overloads end
   * up storing the same provider type.
   */
  public static AppInfoLocalStorage_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new AppInfoLocalStorage_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static AppInfoLocalStorage_Factory create(Provider<Context> contextProvider) {
    return new AppInfoLocalStorage_Factory(contextProvider);
  }

  public static AppInfoLocalStorage newInstance(Context context) {
    return new AppInfoLocalStorage(context);
  }
}
