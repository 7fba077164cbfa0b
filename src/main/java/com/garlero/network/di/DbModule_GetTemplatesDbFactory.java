/*
 * Supplies the CachedFilesDB binding by passing an application Context, pulled from its provider,
 * to DbModule.getTemplatesDb. The get method and any caller already holding both arguments share
 * the static helper, which rejects a null database.
 */
package com.garlero.network.di;

import android.content.Context;

import com.garlero.network.cache.db.CachedFilesDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetTemplatesDbFactory implements Factory<CachedFilesDB> {
  private final DbModule module;

  private final Provider<Context> appContextProvider;

  public DbModule_GetTemplatesDbFactory(DbModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public CachedFilesDB get() {
    // A new Context lookup and module call happen on every get, and no result is kept, so having
    // one shared database depends on scoping outside this class.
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

  public static CachedFilesDB getTemplatesDb(DbModule instance, Context appContext) {
    // checkNotNullFromProvides throws NullPointerException if getTemplatesDb returns null, so a
    // missing database fails here instead of at a later DAO call.
    return Preconditions.checkNotNullFromProvides(instance.getTemplatesDb(appContext));
  }
}
