/*
 * Creates a new ReceivedTextVM on each get(), first resolving the Application from its provider
 * and then handing it to the constructor.
 */
package com.ixnerex.fontly.ui;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ReceivedTextVM_Factory implements Factory<ReceivedTextVM> {
  private final Provider<Application> appProvider;

  public ReceivedTextVM_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ReceivedTextVM get() {
    return newInstance(appProvider.get());
  }

  public static ReceivedTextVM_Factory create(javax.inject.Provider<Application> appProvider) {
    // Accepts a javax.inject.Provider and adapts it with Providers.asDaggerProvider before storing
    // it.
    return new ReceivedTextVM_Factory(Providers.asDaggerProvider(appProvider));
  }

  public static ReceivedTextVM_Factory create(Provider<Application> appProvider) {
    return new ReceivedTextVM_Factory(appProvider);
  }

  /**
   * The static entry point that get() uses; the Application passed in is the only dependency.
   */
  public static ReceivedTextVM newInstance(Application app) {
    return new ReceivedTextVM(app);
  }
}
