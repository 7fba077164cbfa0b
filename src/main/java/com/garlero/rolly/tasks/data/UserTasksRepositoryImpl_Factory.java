/*
 * Dagger factory that produces a UserTasksRepositoryImpl from a UserTaskDao and a Context, both
 * pulled from stored providers when get() runs. The two create overloads differ only in provider
 * type: javax.inject providers are wrapped with Providers.asDaggerProvider, while Dagger providers
 * are stored as they are. newInstance holds the single constructor call, so get() and direct
 * callers build the object the same way.
 */
package com.garlero.rolly.tasks.data;

import android.content.Context;

import com.garlero.rolly.tasks.data.db.UserTaskDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UserTasksRepositoryImpl_Factory implements Factory<UserTasksRepositoryImpl> {
  private final Provider<UserTaskDao> userTaskDaoProvider;

  private final Provider<Context> contextProvider;

  public UserTasksRepositoryImpl_Factory(Provider<UserTaskDao> userTaskDaoProvider,
      Provider<Context> contextProvider) {
    this.userTaskDaoProvider = userTaskDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserTasksRepositoryImpl get() {
    // The DAO is resolved before the Context, matching the order of the constructor's parameters.
    return newInstance(userTaskDaoProvider.get(), contextProvider.get());
  }

  public static UserTasksRepositoryImpl_Factory create(
      javax.inject.Provider<UserTaskDao> userTaskDaoProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new UserTasksRepositoryImpl_Factory(Providers.asDaggerProvider(userTaskDaoProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static UserTasksRepositoryImpl_Factory create(Provider<UserTaskDao> userTaskDaoProvider,
      Provider<Context> contextProvider) {
    return new UserTasksRepositoryImpl_Factory(userTaskDaoProvider, contextProvider);
  }

  public static UserTasksRepositoryImpl newInstance(UserTaskDao userTaskDao, Context context) {
    return new UserTasksRepositoryImpl(userTaskDao, context);
  }
}
