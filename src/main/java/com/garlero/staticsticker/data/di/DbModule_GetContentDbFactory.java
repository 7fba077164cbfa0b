/*
 * Adapts DbModule.getContentDb to Dagger's Factory interface. The factory holds the module and a
 * provider of the application Context, and each get() pulls a Context from that provider and
 * passes it to the module. A null result from the module throws instead of being returned.
 */
package com.garlero.staticsticker.data.di;

import android.content.Context;
import com.garlero.staticsticker.data.db.StickersContentDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetContentDbFactory implements Factory<StickersContentDB> {
  private final DbModule module;

  private final Provider<Context> appContextProvider;

  public DbModule_GetContentDbFactory(DbModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public StickersContentDB get() {
    return getContentDb(module, appContextProvider.get());
  }

  /**
   * Wraps a javax.inject Provider into Dagger's own Provider type, so both create overloads reach
   * the same constructor.
   */
  public static DbModule_GetContentDbFactory create(DbModule module, javax.inject.Provider<Context> appContextProvider) {
    return new DbModule_GetContentDbFactory(module, Providers.asDaggerProvider(appContextProvider));
  }

  public static DbModule_GetContentDbFactory create(DbModule module, Provider<Context> appContextProvider) {
    return new DbModule_GetContentDbFactory(module, appContextProvider);
  }

  /**
   * A static entry point that needs no factory instance; it applies the same null check as get().
   */
  public static StickersContentDB getContentDb(DbModule instance, Context appContext) {
    return Preconditions.checkNotNullFromProvides(instance.getContentDb(appContext));
  }
}
