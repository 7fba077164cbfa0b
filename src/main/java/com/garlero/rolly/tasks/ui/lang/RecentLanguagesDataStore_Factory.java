/*
 * Builds RecentLanguagesDataStore objects from one Context provider. get() reads the provider and
 * calls newInstance, which runs the constructor, so each get() builds a separate store object.
 */
package com.garlero.rolly.tasks.ui.lang;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RecentLanguagesDataStore_Factory implements Factory<RecentLanguagesDataStore> {
  private final Provider<Context> contextProvider;

  public RecentLanguagesDataStore_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RecentLanguagesDataStore get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider. The overload below takes a
   * Dagger provider as it is.
   */
  public static RecentLanguagesDataStore_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    return new RecentLanguagesDataStore_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static RecentLanguagesDataStore_Factory create(Provider<Context> contextProvider) {
    return new RecentLanguagesDataStore_Factory(contextProvider);
  }

  /**
   * Can be called directly with a Context to skip the provider.
   */
  public static RecentLanguagesDataStore newInstance(Context context) {
    return new RecentLanguagesDataStore(context);
  }
}
