/*
 * Dagger factory for UserTaskDao that delegates to TasksDbModule.getUserTaskDao. On each get()
 * call it passes a UserTaskDb fetched from its provider. The module instance is held directly, not
 * through a provider, and both create overloads share it.
 */
package com.garlero.rolly.tasks.data.db;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TasksDbModule_GetUserTaskDaoFactory implements Factory<UserTaskDao> {
  private final TasksDbModule module;

  private final Provider<UserTaskDb> dbProvider;

  public TasksDbModule_GetUserTaskDaoFactory(TasksDbModule module,
      Provider<UserTaskDb> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public UserTaskDao get() {
    return getUserTaskDao(module, dbProvider.get());
  }

  public static TasksDbModule_GetUserTaskDaoFactory create(TasksDbModule module,
      javax.inject.Provider<UserTaskDb> dbProvider) {
    return new TasksDbModule_GetUserTaskDaoFactory(module, Providers.asDaggerProvider(dbProvider));
  }

  public static TasksDbModule_GetUserTaskDaoFactory create(TasksDbModule module,
      Provider<UserTaskDb> dbProvider) {
    return new TasksDbModule_GetUserTaskDaoFactory(module, dbProvider);
  }

  public static UserTaskDao getUserTaskDao(TasksDbModule instance, UserTaskDb db) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null DAO fails here instead of reaching its consumers.
    return Preconditions.checkNotNullFromProvides(instance.getUserTaskDao(db));
  }
}
