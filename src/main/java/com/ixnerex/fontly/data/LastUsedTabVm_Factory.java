/*
 * Builds LastUsedTabVm view models for Dagger, each from a LastUsedTabSettingsRepo obtained from
 * its provider at the moment get() runs.
 */
package com.ixnerex.fontly.data;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LastUsedTabVm_Factory implements Factory<LastUsedTabVm> {
  private final Provider<LastUsedTabSettingsRepo> lastUsedTabSettingsRepoProvider;

  public LastUsedTabVm_Factory(Provider<LastUsedTabSettingsRepo> lastUsedTabSettingsRepoProvider) {
    this.lastUsedTabSettingsRepoProvider = lastUsedTabSettingsRepoProvider;
  }

  @Override
  public LastUsedTabVm get() {
    // A new view model comes back on every call, and whether the repo inside is shared depends on
    // the provider passed in.
    return newInstance(lastUsedTabSettingsRepoProvider.get());
  }

  /**
   * Accepts the javax.inject provider type and wraps it, so the stored field is always a Dagger
   * provider.
   */
  public static LastUsedTabVm_Factory create(
      javax.inject.Provider<LastUsedTabSettingsRepo> lastUsedTabSettingsRepoProvider) {
    return new LastUsedTabVm_Factory(Providers.asDaggerProvider(lastUsedTabSettingsRepoProvider));
  }

  public static LastUsedTabVm_Factory create(
      Provider<LastUsedTabSettingsRepo> lastUsedTabSettingsRepoProvider) {
    return new LastUsedTabVm_Factory(lastUsedTabSettingsRepoProvider);
  }

  public static LastUsedTabVm newInstance(LastUsedTabSettingsRepo lastUsedTabSettingsRepo) {
    return new LastUsedTabVm(lastUsedTabSettingsRepo);
  }
}
