/*
 * Supplies SDChatDao to Dagger. get asks the database provider for SDChatDb and passes it to
 * SDDbModule.getChatsDao. The provider is asked on every call, so the DAO belongs to whichever
 * database instance that provider hands back.
 */
package com.garlero.stableai.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SDDbModule_GetChatsDaoFactory implements Factory<SDChatDao> {
  private final SDDbModule module;

  private final Provider<SDChatDb> dbProvider;

  public SDDbModule_GetChatsDaoFactory(SDDbModule module, Provider<SDChatDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SDChatDao get() {
    return getChatsDao(module, dbProvider.get());
  }

  public static SDDbModule_GetChatsDaoFactory create(SDDbModule module,
      javax.inject.Provider<SDChatDb> dbProvider) {
    return new SDDbModule_GetChatsDaoFactory(module, Providers.asDaggerProvider(dbProvider));
  }

  public static SDDbModule_GetChatsDaoFactory create(SDDbModule module, Provider<SDChatDb> dbProvider) {
    return new SDDbModule_GetChatsDaoFactory(module, dbProvider);
  }

  public static SDChatDao getChatsDao(SDDbModule instance, SDChatDb db) {
    // A null DAO from the module throws NullPointerException here instead of reaching the class
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.getChatsDao(db));
  }
}
