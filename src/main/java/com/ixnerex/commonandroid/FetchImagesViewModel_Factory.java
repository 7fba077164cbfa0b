/*
 * Supplies FetchImagesViewModel instances to Dagger. get() pulls the Application from appProvider
 * at call time and hands it to newInstance, which constructs a new view model on every call.
 */
package com.ixnerex.commonandroid;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FetchImagesViewModel_Factory implements Factory<FetchImagesViewModel> {
  private final Provider<Application> appProvider;

  public FetchImagesViewModel_Factory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public FetchImagesViewModel get() {
    return newInstance(appProvider.get());
  }

  /**
   * Overload for a javax.inject provider; the argument is adapted with Providers.asDaggerProvider
   * before it is stored.
   */
  public static FetchImagesViewModel_Factory create(
      javax.inject.Provider<Application> appProvider) {
    return new FetchImagesViewModel_Factory(Providers.asDaggerProvider(appProvider));
  }

  public static FetchImagesViewModel_Factory create(Provider<Application> appProvider) {
    return new FetchImagesViewModel_Factory(appProvider);
  }

  public static FetchImagesViewModel newInstance(Application app) {
    return new FetchImagesViewModel(app);
  }
}
