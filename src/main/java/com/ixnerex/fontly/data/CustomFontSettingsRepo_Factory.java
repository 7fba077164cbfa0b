/*
 * Builds a CustomFontSettingsRepo for Dagger from a Context that is fetched from its provider at
 * each get(), not when the factory is made.
 */
package com.ixnerex.fontly.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CustomFontSettingsRepo_Factory implements Factory<CustomFontSettingsRepo> {
  private final Provider<Context> contextProvider;

  public CustomFontSettingsRepo_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomFontSettingsRepo get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Wraps the javax.inject provider so that both create overloads store the same Dagger provider
   * type.
   */
  public static CustomFontSettingsRepo_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new CustomFontSettingsRepo_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static CustomFontSettingsRepo_Factory create(Provider<Context> contextProvider) {
    return new CustomFontSettingsRepo_Factory(contextProvider);
  }

  /**
   * get() ends here, and callers that already hold a Context can use it directly without a
   * provider.
   */
  public static CustomFontSettingsRepo newInstance(Context context) {
    return new CustomFontSettingsRepo(context);
  }
}
