/*
 * Creates GetTemplatesForCategoryUseCase objects for dependency injection from a
 * CustomTemplatesRepo provider and an Android Context provider. Construction just records the
 * providers. get() pulls a fresh value from each and delegates to newInstance, so no use case is
 * retained between calls. The two create overloads differ only in whether the incoming providers
 * are javax.inject or Dagger types.
 */
package com.garlero.customtemplates.usecase;

import android.content.Context;

import com.garlero.customtemplates.CustomTemplatesRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetTemplatesForCategoryUseCase_Factory implements Factory<GetTemplatesForCategoryUseCase> {
  private final Provider<CustomTemplatesRepo> customTemplatesRepoProvider;

  private final Provider<Context> contextProvider;

  public GetTemplatesForCategoryUseCase_Factory(
      Provider<CustomTemplatesRepo> customTemplatesRepoProvider, Provider<Context> contextProvider) {
    this.customTemplatesRepoProvider = customTemplatesRepoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetTemplatesForCategoryUseCase get() {
    // Java's left-to-right argument evaluation means the repo provider is always asked first.
    return newInstance(customTemplatesRepoProvider.get(), contextProvider.get());
  }

  public static GetTemplatesForCategoryUseCase_Factory create(
      javax.inject.Provider<CustomTemplatesRepo> customTemplatesRepoProvider,
      javax.inject.Provider<Context> contextProvider) {
    // Providers.asDaggerProvider converts each javax.inject provider into the Dagger type that the
    // constructor expects.
    return new GetTemplatesForCategoryUseCase_Factory(Providers.asDaggerProvider(customTemplatesRepoProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static GetTemplatesForCategoryUseCase_Factory create(
      Provider<CustomTemplatesRepo> customTemplatesRepoProvider,
      Provider<Context> contextProvider) {
    return new GetTemplatesForCategoryUseCase_Factory(customTemplatesRepoProvider, contextProvider);
  }

  /**
   * Direct construction path that bypasses the providers.
   */
  public static GetTemplatesForCategoryUseCase newInstance(CustomTemplatesRepo customTemplatesRepo,
      Context context) {
    return new GetTemplatesForCategoryUseCase(customTemplatesRepo, context);
  }
}
