/*
 * Yields ChooseMediaSettingsRepo objects for Dagger from a Context provider; the Context is
 * resolved inside get() and forwarded to newInstance.
 */
package com.garlero.choosemedia;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChooseMediaSettingsRepo_Factory implements Factory<ChooseMediaSettingsRepo> {
  private final Provider<Context> contextProvider;

  public ChooseMediaSettingsRepo_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChooseMediaSettingsRepo get() {
    // No instance is cached here, so each call constructs a fresh repo.
    return newInstance(contextProvider.get());
  }

  public static ChooseMediaSettingsRepo_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // Adapting to Dagger's Provider lets both create overloads share one constructor and field
    // type.
    return new ChooseMediaSettingsRepo_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static ChooseMediaSettingsRepo_Factory create(Provider<Context> contextProvider) {
    return new ChooseMediaSettingsRepo_Factory(contextProvider);
  }

  public static ChooseMediaSettingsRepo newInstance(Context context) {
    return new ChooseMediaSettingsRepo(context);
  }
}
