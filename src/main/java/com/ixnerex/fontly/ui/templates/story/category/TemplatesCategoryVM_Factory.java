/*
 * Creates TemplatesCategoryVM objects for Dagger from three providers passed in at construction.
 * Each get() call asks every provider for a value, in the order context, saved-state handle, use
 * case, and passes the results to newInstance, which calls the view model's constructor. The two
 * create overloads differ only in the provider type they accept: javax.inject providers are
 * wrapped with Providers.asDaggerProvider, and Dagger's own providers are used as they are.
 * Nothing is cached here, so every get() builds a new view model.
 */
package com.ixnerex.fontly.ui.templates.story.category;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.garlero.customtemplates.usecase.GetTemplatesForCategoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TemplatesCategoryVM_Factory implements Factory<TemplatesCategoryVM> {
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetTemplatesForCategoryUseCase> getTemplatesForCategoryUseCaseProvider;

  public TemplatesCategoryVM_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetTemplatesForCategoryUseCase> getTemplatesForCategoryUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getTemplatesForCategoryUseCaseProvider = getTemplatesForCategoryUseCaseProvider;
  }

  @Override
  public TemplatesCategoryVM get() {
    // The providers are queried again on each call, so whether the context, handle or use case is
    // shared between view models depends on how each provider is bound, not on this factory.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), getTemplatesForCategoryUseCaseProvider.get());
  }

  public static TemplatesCategoryVM_Factory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<GetTemplatesForCategoryUseCase> getTemplatesForCategoryUseCaseProvider) {
    return new TemplatesCategoryVM_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(getTemplatesForCategoryUseCaseProvider));
  }

  public static TemplatesCategoryVM_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetTemplatesForCategoryUseCase> getTemplatesForCategoryUseCaseProvider) {
    return new TemplatesCategoryVM_Factory(contextProvider, savedStateHandleProvider, getTemplatesForCategoryUseCaseProvider);
  }

  public static TemplatesCategoryVM newInstance(Context context, SavedStateHandle savedStateHandle,
      GetTemplatesForCategoryUseCase getTemplatesForCategoryUseCase) {
    return new TemplatesCategoryVM(context, savedStateHandle, getTemplatesForCategoryUseCase);
  }
}
