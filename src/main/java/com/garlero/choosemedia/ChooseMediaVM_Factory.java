/*
 * Builds ChooseMediaVM objects for Dagger, passing in a ChooseMediaSettingsRepo obtained from a
 * provider when get() is called.
 */
package com.garlero.choosemedia;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChooseMediaVM_Factory implements Factory<ChooseMediaVM> {
  private final Provider<ChooseMediaSettingsRepo> repoProvider;

  public ChooseMediaVM_Factory(Provider<ChooseMediaSettingsRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ChooseMediaVM get() {
    // The repo comes from the provider on each call, so whether view models share one repo depends
    // on what that provider returns.
    return newInstance(repoProvider.get());
  }

  public static ChooseMediaVM_Factory create(javax.inject.Provider<ChooseMediaSettingsRepo> repoProvider) {
    return new ChooseMediaVM_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static ChooseMediaVM_Factory create(Provider<ChooseMediaSettingsRepo> repoProvider) {
    return new ChooseMediaVM_Factory(repoProvider);
  }

  public static ChooseMediaVM newInstance(ChooseMediaSettingsRepo repo) {
    return new ChooseMediaVM(repo);
  }
}
