/*
 * Supplies the BackGroundsDB for Dagger. get() takes a Context from its provider and passes it,
 * with the stored DbModule, to getContentDb, which delegates to the module method.
 */
package com.ixnerex.backgrounds.di;

import android.content.Context;

import com.ixnerex.backgrounds.data.db.BackGroundsDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetContentDbFactory implements Factory<BackGroundsDB> {
  private final DbModule module;

  private final Provider<Context> appContextProvider;

  public DbModule_GetContentDbFactory(DbModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public BackGroundsDB get() {
    // Each call asks the module again. Any reuse of one database across calls depends on the
    // module or on scoping outside this class.
    return getContentDb(module, appContextProvider.get());
  }

  public static DbModule_GetContentDbFactory create(DbModule module,
      javax.inject.Provider<Context> appContextProvider) {
    return new DbModule_GetContentDbFactory(module,
        Providers.asDaggerProvider(appContextProvider));
  }

  public static DbModule_GetContentDbFactory create(DbModule module,
      Provider<Context> appContextProvider) {
    return new DbModule_GetContentDbFactory(module, appContextProvider);
  }

  public static BackGroundsDB getContentDb(DbModule instance, Context appContext) {
    // If DbModule.getContentDb returns null, checkNotNullFromProvides throws a
    // NullPointerException instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.getContentDb(appContext));
  }
}
