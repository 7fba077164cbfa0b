/*
 * Creates a ConsentVM from an injected Application. get() reads the provider each time and builds
 * a new object through newInstance, while the two create overloads accept either the javax.inject
 * or the dagger provider type.
 */
package com.garlero.apphudbuy;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ConsentVM_Factory implements Factory<ConsentVM> {
  private final Provider<Application> appProvider;

  public ConsentVM_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ConsentVM get() {
    return newInstance(appProvider.get());
  }

  public static ConsentVM_Factory create(javax.inject.Provider<Application> appProvider) {
    return new ConsentVM_Factory(Providers.asDaggerProvider(appProvider));
  }

  public static ConsentVM_Factory create(Provider<Application> appProvider) {
    return new ConsentVM_Factory(appProvider);
  }

  /**
   * Direct construction path that needs no provider.
   */
  public static ConsentVM newInstance(Application app) {
    return new ConsentVM(app);
  }
}
