/*
 * Makes AppsVm view models for Dagger. get() resolves a GetAppsInfoUseCase from the stored
 * provider on each call and passes it to newInstance, which calls the AppsVm constructor.
 */
package com.garlero.settings.ui;

import com.garlero.settings.data.GetAppsInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AppsVm_Factory implements Factory<AppsVm> {
  private final Provider<GetAppsInfoUseCase> getAppsProvider;

  public AppsVm_Factory(Provider<GetAppsInfoUseCase> getAppsProvider) {
    this.getAppsProvider = getAppsProvider;
  }

  @Override
  public AppsVm get() {
    return newInstance(getAppsProvider.get());
  }

  public static AppsVm_Factory create(javax.inject.Provider<GetAppsInfoUseCase> getAppsProvider) {
    return new AppsVm_Factory(Providers.asDaggerProvider(getAppsProvider));
  }

  public static AppsVm_Factory create(Provider<GetAppsInfoUseCase> getAppsProvider) {
    return new AppsVm_Factory(getAppsProvider);
  }

  /**
   * This static entry point skips the provider lookup, and its argument goes straight to the
   * constructor.
   */
  public static AppsVm newInstance(GetAppsInfoUseCase getApps) {
    return new AppsVm(getApps);
  }
}
