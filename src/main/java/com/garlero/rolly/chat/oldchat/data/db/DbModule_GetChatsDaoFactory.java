/*
 * Produces the ChatDao by taking a ChatDb from its provider and passing it to the DbModule
 * instance's getChatsDao. A ChatDb must therefore be obtainable before any ChatDao can be made.
 */
package com.garlero.rolly.chat.oldchat.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetChatsDaoFactory implements Factory<ChatDao> {
  private final DbModule module;

  private final Provider<ChatDb> dbProvider;

  public DbModule_GetChatsDaoFactory(DbModule module, Provider<ChatDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ChatDao get() {
    return getChatsDao(module, dbProvider.get());
  }

  public static DbModule_GetChatsDaoFactory create(DbModule module,
      javax.inject.Provider<ChatDb> dbProvider) {
    return new DbModule_GetChatsDaoFactory(module, Providers.asDaggerProvider(dbProvider));
  }

  public static DbModule_GetChatsDaoFactory create(DbModule module, Provider<ChatDb> dbProvider) {
    return new DbModule_GetChatsDaoFactory(module, dbProvider);
  }

  public static ChatDao getChatsDao(DbModule instance, ChatDb db) {
    // Preconditions.checkNotNullFromProvides throws when getChatsDao returns null, so an injected
    // ChatDao is never null.
    return Preconditions.checkNotNullFromProvides(instance.getChatsDao(db));
  }
}
