/*
 * Dagger factory for UserTaskDb. get() takes the Context from its provider and passes it, along
 * with the stored TasksDbModule, to the static getUserTaskDb, which calls the module's provider
 * method. Both create overloads yield the same kind of factory; the javax.inject overload first
 * wraps its argument with Providers.asDaggerProvider.
 */
package com.garlero.rolly.tasks.data.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TasksDbModule_GetUserTaskDbFactory implements Factory<UserTaskDb> {
  private final TasksDbModule module;

  private final Provider<Context> appContextProvider;

  public TasksDbModule_GetUserTaskDbFactory(TasksDbModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public UserTaskDb get() {
    return getUserTaskDb(module, appContextProvider.get());
  }

  public static TasksDbModule_GetUserTaskDbFactory create(TasksDbModule module,
      javax.inject.Provider<Context> appContextProvider) {
    return new TasksDbModule_GetUserTaskDbFactory(module, Providers.asDaggerProvider(appContextProvider));
  }

  public static TasksDbModule_GetUserTaskDbFactory create(TasksDbModule module,
      Provider<Context> appContextProvider) {
    return new TasksDbModule_GetUserTaskDbFactory(module, appContextProvider);
  }

  public static UserTaskDb getUserTaskDb(TasksDbModule instance, Context appContext) {
    // A null database returned by the module is rejected with a NullPointerException by
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.getUserTaskDb(appContext));
  }
}
