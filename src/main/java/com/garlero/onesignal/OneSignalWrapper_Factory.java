/*
 * Produces OneSignalWrapper from a Context supplied by a provider. The get method resolves the
 * Context and hands it to newInstance, the single place where the constructor is called.
 */
package com.garlero.onesignal;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OneSignalWrapper_Factory implements Factory<OneSignalWrapper> {
  private final Provider<Context> contextProvider;

  public OneSignalWrapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OneSignalWrapper get() {
    // Nothing is cached, so every get yields a new wrapper around the Context that the provider
    // returns at that moment.
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps the javax.inject provider so the field can hold the Dagger provider type.
   */
  public static OneSignalWrapper_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new OneSignalWrapper_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static OneSignalWrapper_Factory create(Provider<Context> contextProvider) {
    return new OneSignalWrapper_Factory(contextProvider);
  }

  public static OneSignalWrapper newInstance(Context context) {
    return new OneSignalWrapper(context);
  }
}
