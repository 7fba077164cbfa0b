/*
 * Supplies MusicDB by calling DbModule.getContentDb with a Context from an injected provider; the
 * database it returns is what the DAO factory consumes. Each get() runs the module method again,
 * so if that method opens a new database per call, single-instance behaviour has to come from
 * scoping around this factory.
 */
package com.garlero.music.di;

import android.content.Context;

import com.garlero.music.data.db.MusicDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_GetContentDbFactory implements Factory<MusicDB> {
  private final DbModule module;

  private final Provider<Context> appContextProvider;

  public DbModule_GetContentDbFactory(DbModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MusicDB get() {
    return getContentDb(module, appContextProvider.get());
  }

  public static DbModule_GetContentDbFactory create(DbModule module,
      javax.inject.Provider<Context> appContextProvider) {
    return new DbModule_GetContentDbFactory(module, Providers.asDaggerProvider(appContextProvider));
  }

  public static DbModule_GetContentDbFactory create(DbModule module,
      Provider<Context> appContextProvider) {
    return new DbModule_GetContentDbFactory(module, appContextProvider);
  }

  public static MusicDB getContentDb(DbModule instance, Context appContext) {
    // A null database is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getContentDb(appContext));
  }
}
