/*
 * Builds StoriesVM objects for Dagger from one Context provider kept since construction. Each
 * get() asks the provider for a Context and passes it to newInstance, which calls the constructor,
 * so every call returns a new view model.
 */
package com.ixnerex.fontly.ui.templates.stories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoriesVM_Factory implements Factory<StoriesVM> {
  private final Provider<Context> contextProvider;

  public StoriesVM_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StoriesVM get() {
    return newInstance(contextProvider.get());
  }

  public static StoriesVM_Factory create(Provider<Context> contextProvider) {
    return new StoriesVM_Factory(contextProvider);
  }

  public static StoriesVM newInstance(Context context) {
    return new StoriesVM(context);
  }
}
