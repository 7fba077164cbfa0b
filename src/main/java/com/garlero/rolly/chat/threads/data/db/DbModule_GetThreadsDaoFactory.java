/*
 * Supplies a ThreadsDao by passing a ThreadsDb to DbModule.getThreadsDao. The ThreadsDb is taken
 * from the injected provider at each get call. The database is resolved only when get runs, not at
 * construction, so building this factory does not touch the database. As with the other create
 * methods, a javax.inject provider is wrapped into a Dagger provider.
 */
package com.garlero.rolly.chat.threads.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetThreadsDaoFactory implements Factory<ThreadsDao> {
  private final DbModule module;

  private final Provider<ThreadsDb> dbProvider;

  public DbModule_GetThreadsDaoFactory(DbModule module, Provider<ThreadsDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ThreadsDao get() {
    return getThreadsDao(module, dbProvider.get());
  }

  public static DbModule_GetThreadsDaoFactory create(DbModule module,
      javax.inject.Provider<ThreadsDb> dbProvider) {
    return new DbModule_GetThreadsDaoFactory(module, Providers.asDaggerProvider(dbProvider));
  }

  public static DbModule_GetThreadsDaoFactory create(DbModule module, Provider<ThreadsDb> dbProvider) {
    return new DbModule_GetThreadsDaoFactory(module, dbProvider);
  }

  public static ThreadsDao getThreadsDao(DbModule instance, ThreadsDb db) {
    // A null DAO from the module throws at this point instead of being handed on to callers.
    return Preconditions.checkNotNullFromProvides(instance.getThreadsDao(db));
  }
}
