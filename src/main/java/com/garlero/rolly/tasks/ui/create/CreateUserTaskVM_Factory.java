/*
 * Dagger factory for CreateUserTaskVM that combines a UserTasksRepository and a SavedStateHandle,
 * each read from its provider when get() is called. The static newInstance holds the constructor
 * call, and get() feeds it fresh provider values, so every get() builds a new view model. The
 * create overloads accept javax.inject or Dagger providers and wrap the former.
 */
package com.garlero.rolly.tasks.ui.create;

import androidx.lifecycle.SavedStateHandle;

import com.garlero.rolly.tasks.core.UserTasksRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class CreateUserTaskVM_Factory implements Factory<CreateUserTaskVM> {
  private final Provider<UserTasksRepository> tasksRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CreateUserTaskVM_Factory(Provider<UserTasksRepository> tasksRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.tasksRepositoryProvider = tasksRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CreateUserTaskVM get() {
    // The repository is fetched before the SavedStateHandle, which is the order of the
    // constructor's parameters.
    return newInstance(tasksRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static CreateUserTaskVM_Factory create(
      javax.inject.Provider<UserTasksRepository> tasksRepositoryProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // Each javax.inject provider is wrapped separately so that both fields hold the same Dagger
    // Provider type.
    return new CreateUserTaskVM_Factory(Providers.asDaggerProvider(tasksRepositoryProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static CreateUserTaskVM_Factory create(
      Provider<UserTasksRepository> tasksRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CreateUserTaskVM_Factory(tasksRepositoryProvider, savedStateHandleProvider);
  }

  public static CreateUserTaskVM newInstance(UserTasksRepository tasksRepository,
      SavedStateHandle savedStateHandle) {
    return new CreateUserTaskVM(tasksRepository, savedStateHandle);
  }
}
