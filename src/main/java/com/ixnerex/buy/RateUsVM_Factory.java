/*
 * Builds RateUsVM instances for the dependency injector. get takes an Application and a
 * RateUsTrigger from the two providers and passes them to newInstance, which calls the RateUsVM
 * constructor.
 */
package com.ixnerex.buy;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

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
    // Both providers are asked again on each call, so every get constructs a new RateUsVM.
    return newInstance(appProvider.get(), rateUsTriggerProvider.get());
  }

  public static RateUsVM_Factory create(Provider<Application> appProvider,
      Provider<RateUsTrigger> rateUsTriggerProvider) {
    return new RateUsVM_Factory(appProvider, rateUsTriggerProvider);
  }

  public static RateUsVM newInstance(Application app, RateUsTrigger rateUsTrigger) {
    return new RateUsVM(app, rateUsTrigger);
  }
}
