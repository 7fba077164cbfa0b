/*
 * Builds LanguageVM instances from a single Context provider. get() reads the provider anew on
 * each call and passes the result to newInstance, which calls the LanguageVM constructor.
 */
package com.garlero.rolly.tasks.ui.lang;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class LanguageVM_Factory implements Factory<LanguageVM> {
  private final Provider<Context> contextProvider;

  public LanguageVM_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LanguageVM get() {
    return newInstance(contextProvider.get());
  }

  /**
   * This javax.inject overload wraps its provider with Providers.asDaggerProvider. The overload
   * below stores a Dagger provider unchanged.
   */
  public static LanguageVM_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new LanguageVM_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static LanguageVM_Factory create(Provider<Context> contextProvider) {
    return new LanguageVM_Factory(contextProvider);
  }

  public static LanguageVM newInstance(Context context) {
    return new LanguageVM(context);
  }
}
