/*
 * Builds TemplatesVM for Dagger, handing each new view model the SavedStateHandle that the stored
 * provider returns at get() time. The two create() overloads differ only in accepting a
 * javax.inject or a Dagger Provider; the first wraps its argument with Providers.asDaggerProvider.
 */
package com.ixnerex.fontly.ui.templates;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TemplatesVM_Factory implements Factory<TemplatesVM> {
  private final Provider<SavedStateHandle> stateProvider;

  public TemplatesVM_Factory(Provider<SavedStateHandle> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public TemplatesVM get() {
    return newInstance(stateProvider.get());
  }

  public static TemplatesVM_Factory create(javax.inject.Provider<SavedStateHandle> stateProvider) {
    return new TemplatesVM_Factory(Providers.asDaggerProvider(stateProvider));
  }

  public static TemplatesVM_Factory create(Provider<SavedStateHandle> stateProvider) {
    return new TemplatesVM_Factory(stateProvider);
  }

  // Direct construction path used by get(); callers that already hold a SavedStateHandle can use
  // it without a provider.
  public static TemplatesVM newInstance(SavedStateHandle state) {
    return new TemplatesVM(state);
  }
}
