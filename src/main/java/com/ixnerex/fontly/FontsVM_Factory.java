/*
 * Builds FontsVM objects for Dagger by taking a Context and a FontsContentRepo from the two stored
 * providers whenever get is called. The create overloads accept either javax or Dagger providers.
 * newInstance lets a caller pass both dependencies directly, without providers.
 */
package com.ixnerex.fontly;

import android.content.Context;

import com.ixnerex.fontly.core.repo.FontsContentRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FontsVM_Factory implements Factory<FontsVM> {
  private final Provider<Context> contextProvider;

  private final Provider<FontsContentRepo> contentRepoProvider;

  public FontsVM_Factory(Provider<Context> contextProvider,
      Provider<FontsContentRepo> contentRepoProvider) {
    this.contextProvider = contextProvider;
    this.contentRepoProvider = contentRepoProvider;
  }

  @Override
  public FontsVM get() {
    // Both providers are asked again on every call and a new FontsVM is built, so this factory
    // keeps no instance of its own.
    return newInstance(contextProvider.get(), contentRepoProvider.get());
  }

  public static FontsVM_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<FontsContentRepo> contentRepoProvider) {
    // The javax providers are wrapped with Providers.asDaggerProvider so that the constructor only
    // deals with Dagger Provider types.
    return new FontsVM_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(contentRepoProvider));
  }

  public static FontsVM_Factory create(Provider<Context> contextProvider,
      Provider<FontsContentRepo> contentRepoProvider) {
    return new FontsVM_Factory(contextProvider, contentRepoProvider);
  }

  public static FontsVM newInstance(Context context, FontsContentRepo contentRepo) {
    return new FontsVM(context, contentRepo);
  }
}
