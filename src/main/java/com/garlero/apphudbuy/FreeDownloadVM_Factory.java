/*
 * Builds FreeDownloadVM objects from an Application provider and a FreeFeatureUsageConfig
 * provider. get() draws one value from each and passes them to newInstance, which calls the
 * two-argument constructor, so each call returns a new view model.
 */
package com.garlero.apphudbuy;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FreeDownloadVM_Factory implements Factory<FreeDownloadVM> {
  private final Provider<Application> appProvider;

  /**
   * Supplies the FreeFeatureUsageConfig that newInstance passes as the second constructor
   * argument.
   */
  private final Provider<FreeFeatureUsageConfig> adsConfigProvider;

  public FreeDownloadVM_Factory(Provider<Application> appProvider,
      Provider<FreeFeatureUsageConfig> adsConfigProvider) {
    this.appProvider = appProvider;
    this.adsConfigProvider = adsConfigProvider;
  }

  @Override
  public FreeDownloadVM get() {
    return newInstance(appProvider.get(), adsConfigProvider.get());
  }

  public static FreeDownloadVM_Factory create(javax.inject.Provider<Application> appProvider,
      javax.inject.Provider<FreeFeatureUsageConfig> adsConfigProvider) {
    // Wrapping with Providers.asDaggerProvider lets callers holding javax.inject providers reach
    // the same constructor.
    return new FreeDownloadVM_Factory(Providers.asDaggerProvider(appProvider), Providers.asDaggerProvider(adsConfigProvider));
  }

  public static FreeDownloadVM_Factory create(Provider<Application> appProvider,
      Provider<FreeFeatureUsageConfig> adsConfigProvider) {
    return new FreeDownloadVM_Factory(appProvider, adsConfigProvider);
  }

  public static FreeDownloadVM newInstance(Application app, FreeFeatureUsageConfig adsConfig) {
    return new FreeDownloadVM(app, adsConfig);
  }
}
