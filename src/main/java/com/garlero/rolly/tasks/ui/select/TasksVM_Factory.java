/*
 * Builds TasksVM instances from five providers: a Context, a SavedStateHandle, a FavsDataStore, a
 * RecentLanguagesDataStore and a UserTasksRepository. The constructor only stores the providers.
 * get() reads all five at call time and passes them to newInstance, which invokes the TasksVM
 * constructor, so each get() builds a new view model. The create overloads build the factory from
 * either javax.inject or Dagger providers.
 */
package com.garlero.rolly.tasks.ui.select;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.garlero.rolly.tasks.core.UserTasksRepository;
import com.garlero.rolly.tasks.data.FavsDataStore;
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class TasksVM_Factory implements Factory<TasksVM> {
  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FavsDataStore> favsDatastoreProvider;

  private final Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider;

  /**
   * Here the repository provider comes last, whereas the FillinTaskVM factory takes it third. The
   * field order, the constructor, get() and newInstance all follow this sequence.
   */
  private final Provider<UserTasksRepository> userTasksRepoProvider;

  public TasksVM_Factory(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FavsDataStore> favsDatastoreProvider,
      Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider,
      Provider<UserTasksRepository> userTasksRepoProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.favsDatastoreProvider = favsDatastoreProvider;
    this.recentLanguageDataStoreProvider = recentLanguageDataStoreProvider;
    this.userTasksRepoProvider = userTasksRepoProvider;
  }

  /**
   * The providers are read in declaration order: context, saved state, FavsDataStore,
   * RecentLanguagesDataStore, then the repository.
   */
  @Override
  public TasksVM get() {
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), favsDatastoreProvider.get(), recentLanguageDataStoreProvider.get(), userTasksRepoProvider.get());
  }

  /**
   * Converts each javax.inject provider with Providers.asDaggerProvider before storing it.
   */
  public static TasksVM_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<FavsDataStore> favsDatastoreProvider,
      javax.inject.Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider,
      javax.inject.Provider<UserTasksRepository> userTasksRepoProvider) {
    return new TasksVM_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(favsDatastoreProvider), Providers.asDaggerProvider(recentLanguageDataStoreProvider), Providers.asDaggerProvider(userTasksRepoProvider));
  }

  /**
   * Uses the given Dagger providers without wrapping.
   */
  public static TasksVM_Factory create(Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FavsDataStore> favsDatastoreProvider,
      Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider,
      Provider<UserTasksRepository> userTasksRepoProvider) {
    return new TasksVM_Factory(contextProvider, savedStateHandleProvider, favsDatastoreProvider, recentLanguageDataStoreProvider, userTasksRepoProvider);
  }

  /**
   * Takes ready dependencies directly, for callers that already hold them, in the same order that
   * get() uses.
   */
  public static TasksVM newInstance(Context context, SavedStateHandle savedStateHandle,
      FavsDataStore favsDatastore, RecentLanguagesDataStore recentLanguageDataStore,
      UserTasksRepository userTasksRepo) {
    return new TasksVM(context, savedStateHandle, favsDatastore, recentLanguageDataStore, userTasksRepo);
  }
}
