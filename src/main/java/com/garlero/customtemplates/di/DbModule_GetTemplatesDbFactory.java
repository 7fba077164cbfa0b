/*
 * Lets Dagger create a CustomTemplatesDB by calling getTemplatesDb on a DbModule object supplied
 * at construction, passing a Context taken from appContextProvider. The module reference is fixed
 * for the factory's lifetime, while the context is read on each get. Nothing is cached here, so
 * every get call invokes the module method again.
 */
package com.garlero.customtemplates.di;

import android.content.Context;

import com.garlero.customtemplates.db.CustomTemplatesDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetTemplatesDbFactory implements Factory<CustomTemplatesDB> {
  private final DbModule module;

  private final Provider<Context> appContextProvider;

  public DbModule_GetTemplatesDbFactory(DbModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public CustomTemplatesDB get() {
    return getTemplatesDb(module, appContextProvider.get());
  }

  public static DbModule_GetTemplatesDbFactory create(DbModule module,
      javax.inject.Provider<Context> appContextProvider) {
    return new DbModule_GetTemplatesDbFactory(module, Providers.asDaggerProvider(appContextProvider));
  }

  public static DbModule_GetTemplatesDbFactory create(DbModule module,
      Provider<Context> appContextProvider) {
    return new DbModule_GetTemplatesDbFactory(module, appContextProvider);
  }

  public static CustomTemplatesDB getTemplatesDb(DbModule instance, Context appContext) {
    // A null database from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.getTemplatesDb(appContext));
  }
}
