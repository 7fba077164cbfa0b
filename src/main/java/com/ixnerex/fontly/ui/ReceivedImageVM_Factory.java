/*
 * Creates a new ReceivedImageVM on each get(), first resolving the Application from its provider
 * and then handing it to the constructor.
 */
package com.ixnerex.fontly.ui;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ReceivedImageVM_Factory implements Factory<ReceivedImageVM> {
  private final Provider<Application> appProvider;

  public ReceivedImageVM_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ReceivedImageVM get() {
    return newInstance(appProvider.get());
  }

  public static ReceivedImageVM_Factory create(javax.inject.Provider<Application> appProvider) {
    // Accepts a javax.inject.Provider and adapts it with Providers.asDaggerProvider before storing
    // it.
    return new ReceivedImageVM_Factory(Providers.asDaggerProvider(appProvider));
  }

  public static ReceivedImageVM_Factory create(Provider<Application> appProvider) {
    return new ReceivedImageVM_Factory(appProvider);
  }

  /**
   * The static entry point that get() uses; the Application passed in is the only dependency.
   */
  public static ReceivedImageVM newInstance(Application app) {
    return new ReceivedImageVM(app);
  }
}
