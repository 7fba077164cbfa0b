/*
 * Exposes CommonModule's getProjectCounterProvider method as a Dagger factory for
 * ProjectNumberProvider. get() resolves a Context from contextProvider and calls the static
 * getProjectCounterProvider, which delegates to the module instance held in the field. Each get()
 * invokes the module method again, so reuse of a single ProjectNumberProvider depends on the
 * module or on component scoping.
 */
package com.ixnerex.commonandroid.di;

import android.content.Context;

import com.ixnerex.commonandroid.content.ProjectNumberProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CommonModule_GetProjectCounterProviderFactory implements Factory<ProjectNumberProvider> {
  private final CommonModule module;

  private final Provider<Context> contextProvider;

  public CommonModule_GetProjectCounterProviderFactory(CommonModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProjectNumberProvider get() {
    return getProjectCounterProvider(module, contextProvider.get());
  }

  public static CommonModule_GetProjectCounterProviderFactory create(CommonModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new CommonModule_GetProjectCounterProviderFactory(module, Providers.asDaggerProvider(contextProvider));
  }

  public static CommonModule_GetProjectCounterProviderFactory create(CommonModule module,
      Provider<Context> contextProvider) {
    return new CommonModule_GetProjectCounterProviderFactory(module, contextProvider);
  }

  /**
   * checkNotNullFromProvides rejects a null result from the module method with an exception, so
   * null is never handed to injection sites.
   */
  public static ProjectNumberProvider getProjectCounterProvider(CommonModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.getProjectCounterProvider(context));
  }
}
