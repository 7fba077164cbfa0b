/*
 * Produces the ChatDb by calling the DbModule instance's getChatDb with a Context from the
 * application-context provider. get() goes through the static getChatDb helper on every call.
 * Whether the same database object comes back each time therefore depends on DbModule.getChatDb
 * and on how this binding is scoped.
 */
package com.garlero.rolly.chat.oldchat.data.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetChatDbFactory implements Factory<ChatDb> {
  private final DbModule module;

  private final Provider<Context> appContextProvider;

  public DbModule_GetChatDbFactory(DbModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ChatDb get() {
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

  public static ChatDb getChatDb(DbModule instance, Context appContext) {
    // Preconditions.checkNotNullFromProvides throws if DbModule.getChatDb returns null, so callers
    // never receive a null ChatDb.
    return Preconditions.checkNotNullFromProvides(instance.getChatDb(appContext));
  }
}
