/*
 * Supplies a ThreadsDb to the Dagger graph by calling DbModule.getChatDb with the Context it takes
 * from the injected provider. Nothing is cached here: each get call fetches the context and calls
 * the module again. The static create overloads accept either a javax.inject or a Dagger provider
 * and wrap the former.
 */
package com.garlero.rolly.chat.threads.data.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetChatDbFactory implements Factory<ThreadsDb> {
  private final DbModule module;

  private final Provider<Context> appContextProvider;

  public DbModule_GetChatDbFactory(DbModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ThreadsDb get() {
    return getChatDb(module, appContextProvider.get());
  }

  public static DbModule_GetChatDbFactory create(DbModule module,
      javax.inject.Provider<Context> appContextProvider) {
    return new DbModule_GetChatDbFactory(module, Providers.asDaggerProvider(appContextProvider));
  }

  public static DbModule_GetChatDbFactory create(DbModule module,
      Provider<Context> appContextProvider) {
    return new DbModule_GetChatDbFactory(module, appContextProvider);
  }

  public static ThreadsDb getChatDb(DbModule instance, Context appContext) {
    // checkNotNullFromProvides throws on a null result, so a module that returns null fails here
    // rather than later at whatever consumes the database.
    return Preconditions.checkNotNullFromProvides(instance.getChatDb(appContext));
  }
}
