/*
 * Builds GetAllCategoriesAndTemplatesUseCase objects for a Dagger graph from two stored providers,
 * one for CustomTemplatesRepo and one for an Android Context. The constructor only keeps the
 * providers and resolves nothing. Each get() call asks both providers again and hands the results
 * to newInstance, so whether use cases share a repo or context depends on those providers.
 */
package com.garlero.customtemplates.usecase;

import android.content.Context;

import com.garlero.customtemplates.CustomTemplatesRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetAllCategoriesAndTemplatesUseCase_Factory implements Factory<GetAllCategoriesAndTemplatesUseCase> {
  private final Provider<CustomTemplatesRepo> customTemplatesRepoProvider;

  private final Provider<Context> contextProvider;

  public GetAllCategoriesAndTemplatesUseCase_Factory(
      Provider<CustomTemplatesRepo> customTemplatesRepoProvider, Provider<Context> contextProvider) {
    this.customTemplatesRepoProvider = customTemplatesRepoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetAllCategoriesAndTemplatesUseCase get() {
    // Java evaluates the arguments left to right, so the repo provider is always queried before
    // the context provider.
    return newInstance(customTemplatesRepoProvider.get(), contextProvider.get());
  }

  public static GetAllCategoriesAndTemplatesUseCase_Factory create(
      javax.inject.Provider<CustomTemplatesRepo> customTemplatesRepoProvider,
      javax.inject.Provider<Context> contextProvider) {
    // Both javax.inject providers are wrapped with Providers.asDaggerProvider so the one
    // constructor stores a single provider type.
    return new GetAllCategoriesAndTemplatesUseCase_Factory(Providers.asDaggerProvider(customTemplatesRepoProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static GetAllCategoriesAndTemplatesUseCase_Factory create(
      Provider<CustomTemplatesRepo> customTemplatesRepoProvider,
      Provider<Context> contextProvider) {
    return new GetAllCategoriesAndTemplatesUseCase_Factory(customTemplatesRepoProvider, contextProvider);
  }

  /**
   * Skips the providers entirely; callers supply ready-made dependencies directly.
   */
  public static GetAllCategoriesAndTemplatesUseCase newInstance(CustomTemplatesRepo customTemplatesRepo,
      Context context) {
    return new GetAllCategoriesAndTemplatesUseCase(customTemplatesRepo, context);
  }
}
