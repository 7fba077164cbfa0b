/*
 * Supplies a ContentDB to Dagger by handing the Context from its provider to the held DbModule's
 * getContentDb method. The factory stores only the module and the provider, so each get() runs the
 * module method again with a Context fetched at that moment.
 */
package com.ixnerex.fontly.data.di;

import android.content.Context;

import com.ixnerex.fontly.data.db.ContentDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetContentDbFactory implements Factory<ContentDB> {
  private final DbModule module;

  private final Provider<Context> appContextProvider;

  public DbModule_GetContentDbFactory(DbModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ContentDB get() {
    return getContentDb(module, appContextProvider.get());
  }

  public static DbModule_GetContentDbFactory create(DbModule module,
      javax.inject.Provider<Context> appContextProvider) {
    // Wraps the javax.inject provider, and the module reference is kept unchanged by either
    // overload.
    return new DbModule_GetContentDbFactory(module, Providers.asDaggerProvider(appContextProvider));
  }

  public static DbModule_GetContentDbFactory create(DbModule module,
      Provider<Context> appContextProvider) {
    return new DbModule_GetContentDbFactory(module, appContextProvider);
  }

  public static ContentDB getContentDb(DbModule instance, Context appContext) {
    // A null database from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.getContentDb(appContext));
  }
}
