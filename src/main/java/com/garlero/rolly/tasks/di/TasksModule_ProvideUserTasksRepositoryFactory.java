/*
 * Dagger factory that supplies the UserTasksRepository interface. It fetches a
 * UserTasksRepositoryImpl from its provider and passes it through
 * TasksModule.provideUserTasksRepository, so anyone asking for the interface receives whatever
 * that module method returns for the implementation. The create overloads differ only in whether
 * the provider must first be wrapped with Providers.asDaggerProvider.
 */
package com.garlero.rolly.tasks.di;

import com.garlero.rolly.tasks.core.UserTasksRepository;
import com.garlero.rolly.tasks.data.UserTasksRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TasksModule_ProvideUserTasksRepositoryFactory implements Factory<UserTasksRepository> {
  private final Provider<UserTasksRepositoryImpl> repoProvider;

  public TasksModule_ProvideUserTasksRepositoryFactory(
      Provider<UserTasksRepositoryImpl> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public UserTasksRepository get() {
    return provideUserTasksRepository(repoProvider.get());
  }

  public static TasksModule_ProvideUserTasksRepositoryFactory create(
      javax.inject.Provider<UserTasksRepositoryImpl> repoProvider) {
    return new TasksModule_ProvideUserTasksRepositoryFactory(Providers.asDaggerProvider(repoProvider));
  }

  public static TasksModule_ProvideUserTasksRepositoryFactory create(
      Provider<UserTasksRepositoryImpl> repoProvider) {
    return new TasksModule_ProvideUserTasksRepositoryFactory(repoProvider);
  }

  public static UserTasksRepository provideUserTasksRepository(UserTasksRepositoryImpl repo) {
    // TasksModule is reached through its static INSTANCE field, and a null result throws a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(TasksModule.INSTANCE.provideUserTasksRepository(repo));
  }
}
