/*
 * Builds AdsVm instances for the dependency injector. get pulls an Application and an
 * ApplovinConfig from the two providers and passes them to newInstance, which calls the AdsVm
 * constructor.
 */
package com.ixnerex.applovin;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdsVm_Factory implements Factory<AdsVm> {
  private final Provider<Application> appProvider;

  private final Provider<ApplovinConfig> adsConfigProvider;

  public AdsVm_Factory(Provider<Application> appProvider,
      Provider<ApplovinConfig> adsConfigProvider) {
    this.appProvider = appProvider;
    this.adsConfigProvider = adsConfigProvider;
  }

  @Override
  public AdsVm get() {
    // Both providers are queried again on every call, so each get constructs a new AdsVm.
    return newInstance(appProvider.get(), adsConfigProvider.get());
  }

  public static AdsVm_Factory create(Provider<Application> appProvider,
      Provider<ApplovinConfig> adsConfigProvider) {
    return new AdsVm_Factory(appProvider, adsConfigProvider);
  }

  public static AdsVm newInstance(Application app, ApplovinConfig adsConfig) {
    return new AdsVm(app, adsConfig);
  }
}
