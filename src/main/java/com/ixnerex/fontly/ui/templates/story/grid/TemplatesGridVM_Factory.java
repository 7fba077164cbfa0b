/*
 * Creates TemplatesGridVM objects for Dagger from a context provider and a use-case provider. Each
 * get() call asks both providers for a value, in that order, and passes the results to
 * newInstance, which calls the view model's constructor. The create overloads accept either
 * javax.inject providers, which are wrapped with Providers.asDaggerProvider, or Dagger providers,
 * which are used as they are.
 */
package com.ixnerex.fontly.ui.templates.story.grid;

import android.content.Context;

import com.garlero.customtemplates.usecase.GetAllCategoriesAndTemplatesUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TemplatesGridVM_Factory implements Factory<TemplatesGridVM> {
  private final Provider<Context> contextProvider;

  private final Provider<GetAllCategoriesAndTemplatesUseCase> getAllCategoriesAndTemplatesUseCaseProvider;

  public TemplatesGridVM_Factory(Provider<Context> contextProvider,
      Provider<GetAllCategoriesAndTemplatesUseCase> getAllCategoriesAndTemplatesUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.getAllCategoriesAndTemplatesUseCaseProvider = getAllCategoriesAndTemplatesUseCaseProvider;
  }

  @Override
  public TemplatesGridVM get() {
    // Nothing is cached here, so each call builds a new view model, and whether the context and
    // use case are shared depends on each provider's binding.
    return newInstance(contextProvider.get(), getAllCategoriesAndTemplatesUseCaseProvider.get());
  }

  public static TemplatesGridVM_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<GetAllCategoriesAndTemplatesUseCase> getAllCategoriesAndTemplatesUseCaseProvider) {
    return new TemplatesGridVM_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(getAllCategoriesAndTemplatesUseCaseProvider));
  }

  public static TemplatesGridVM_Factory create(Provider<Context> contextProvider,
      Provider<GetAllCategoriesAndTemplatesUseCase> getAllCategoriesAndTemplatesUseCaseProvider) {
    return new TemplatesGridVM_Factory(contextProvider, getAllCategoriesAndTemplatesUseCaseProvider);
  }

  public static TemplatesGridVM newInstance(Context context,
      GetAllCategoriesAndTemplatesUseCase getAllCategoriesAndTemplatesUseCase) {
    return new TemplatesGridVM(context, getAllCategoriesAndTemplatesUseCase);
  }
}
