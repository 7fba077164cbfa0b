/*
 * Builds a BundledContentInitializer for Dagger, asking its FontsContentRepo provider for the
 * repository only when get() runs. Both create overloads end in the same constructor, and the
 * javax form is first wrapped as a Dagger provider.
 */
package com.ixnerex.fontly.data;

import com.ixnerex.fontly.core.repo.FontsContentRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BundledContentInitializer_Factory implements Factory<BundledContentInitializer> {
  private final Provider<FontsContentRepo> fontsRepoProvider;

  public BundledContentInitializer_Factory(Provider<FontsContentRepo> fontsRepoProvider) {
    this.fontsRepoProvider = fontsRepoProvider;
  }

  @Override
  public BundledContentInitializer get() {
    // The provider is called on every get(), so each result is a new initializer holding whatever
    // repo the provider returns at that moment.
    return newInstance(fontsRepoProvider.get());
  }

  public static BundledContentInitializer_Factory create(
      javax.inject.Provider<FontsContentRepo> fontsRepoProvider) {
    return new BundledContentInitializer_Factory(Providers.asDaggerProvider(fontsRepoProvider));
  }

  public static BundledContentInitializer_Factory create(
      Provider<FontsContentRepo> fontsRepoProvider) {
    return new BundledContentInitializer_Factory(fontsRepoProvider);
  }

  public static BundledContentInitializer newInstance(FontsContentRepo fontsRepo) {
    return new BundledContentInitializer(fontsRepo);
  }
}
