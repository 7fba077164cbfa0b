/*
 * Builds a LastUsedTabSettingsRepo for Dagger, pulling its Context from the stored provider each
 * time get() is called.
 */
package com.ixnerex.fontly.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LastUsedTabSettingsRepo_Factory implements Factory<LastUsedTabSettingsRepo> {
  private final Provider<Context> contextProvider;

  public LastUsedTabSettingsRepo_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LastUsedTabSettingsRepo get() {
    // Nothing is cached here: every call asks the provider again and constructs a new repo.
    return newInstance(contextProvider.get());
  }

  /**
   * Adapts a javax.inject provider into the Dagger provider type that the constructor stores.
   */
  public static LastUsedTabSettingsRepo_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new LastUsedTabSettingsRepo_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static LastUsedTabSettingsRepo_Factory create(Provider<Context> contextProvider) {
    return new LastUsedTabSettingsRepo_Factory(contextProvider);
  }

  public static LastUsedTabSettingsRepo newInstance(Context context) {
    return new LastUsedTabSettingsRepo(context);
  }
}
