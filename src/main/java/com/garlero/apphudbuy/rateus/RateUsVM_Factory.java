/*
 * Creates RateUsVM instances for Dagger from an Application and a RateUsTrigger. Both are read
 * from stored providers at get() time and passed to newInstance, which calls the constructor.
 */
package com.garlero.apphudbuy.rateus;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RateUsVM_Factory implements Factory<RateUsVM> {
  private final Provider<Application> appProvider;

  private final Provider<RateUsTrigger> rateUsTriggerProvider;

  public RateUsVM_Factory(Provider<Application> appProvider,
      Provider<RateUsTrigger> rateUsTriggerProvider) {
    this.appProvider = appProvider;
    this.rateUsTriggerProvider = rateUsTriggerProvider;
  }

  @Override
  public RateUsVM get() {
    // Both providers are queried on every call, so each RateUsVM receives whatever instances they
    // return at that moment.
    return newInstance(appProvider.get(), rateUsTriggerProvider.get());
  }

  public static RateUsVM_Factory create(javax.inject.Provider<Application> appProvider,
      javax.inject.Provider<RateUsTrigger> rateUsTriggerProvider) {
    return new RateUsVM_Factory(Providers.asDaggerProvider(appProvider), Providers.asDaggerProvider(rateUsTriggerProvider));
  }

  public static RateUsVM_Factory create(Provider<Application> appProvider,
      Provider<RateUsTrigger> rateUsTriggerProvider) {
    // This overload is chosen when the caller already holds Dagger's own Provider type, so no
    // wrapping occurs.
    return new RateUsVM_Factory(appProvider, rateUsTriggerProvider);
  }

  public static RateUsVM newInstance(Application app, RateUsTrigger rateUsTrigger) {
    return new RateUsVM(app, rateUsTrigger);
  }
}
