/*
 * Builds FillinTaskVM instances for dependency injection from five providers: an Application, a
 * SavedStateHandle, a UserTasksRepository, a FavsDataStore and a RecentLanguagesDataStore. The
 * constructor only stores the providers, and nothing is fetched from them until get() runs. get()
 * asks each provider for a value and hands all five to newInstance, which calls the FillinTaskVM
 * constructor. The two create overloads build the factory from either provider type. Callers that
 * already hold the dependencies can call newInstance directly and skip the providers.
 */
package com.garlero.rolly.tasks.ui.fillin;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.garlero.rolly.tasks.core.UserTasksRepository;
import com.garlero.rolly.tasks.data.FavsDataStore;
import com.garlero.rolly.tasks.ui.lang.RecentLanguagesDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FillinTaskVM_Factory implements Factory<FillinTaskVM> {
  /**
   * The fields hold providers, not resolved values, so each get() call reads every dependency
   * again at that moment.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<UserTasksRepository> userTasksRepositoryProvider;

  private final Provider<FavsDataStore> favsDatastoreProvider;

  private final Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider;

  public FillinTaskVM_Factory(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserTasksRepository> userTasksRepositoryProvider,
      Provider<FavsDataStore> favsDatastoreProvider,
      Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.userTasksRepositoryProvider = userTasksRepositoryProvider;
    this.favsDatastoreProvider = favsDatastoreProvider;
    this.recentLanguageDataStoreProvider = recentLanguageDataStoreProvider;
  }

  /**
   * Every call builds a new FillinTaskVM through newInstance. Whether the dependencies are shared
   * between calls depends on what each provider returns.
   */
  @Override
  public FillinTaskVM get() {
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), userTasksRepositoryProvider.get(), favsDatastoreProvider.get(), recentLanguageDataStoreProvider.get());
  }

  /**
   * Accepts javax.inject providers and wraps each one with Providers.asDaggerProvider, so all
   * stored fields have the Dagger provider type.
   */
  public static FillinTaskVM_Factory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<UserTasksRepository> userTasksRepositoryProvider,
      javax.inject.Provider<FavsDataStore> favsDatastoreProvider,
      javax.inject.Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider) {
    return new FillinTaskVM_Factory(Providers.asDaggerProvider(applicationProvider), Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(userTasksRepositoryProvider), Providers.asDaggerProvider(favsDatastoreProvider), Providers.asDaggerProvider(recentLanguageDataStoreProvider));
  }

  /**
   * Takes Dagger providers as they are, without wrapping.
   */
  public static FillinTaskVM_Factory create(Provider<Application> applicationProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<UserTasksRepository> userTasksRepositoryProvider,
      Provider<FavsDataStore> favsDatastoreProvider,
      Provider<RecentLanguagesDataStore> recentLanguageDataStoreProvider) {
    return new FillinTaskVM_Factory(applicationProvider, savedStateHandleProvider, userTasksRepositoryProvider, favsDatastoreProvider, recentLanguageDataStoreProvider);
  }

  /**
   * The argument order must match the FillinTaskVM constructor: application, saved state,
   * repository, FavsDataStore, then RecentLanguagesDataStore.
   */
  public static FillinTaskVM newInstance(Application application,
      SavedStateHandle savedStateHandle, UserTasksRepository userTasksRepository,
      FavsDataStore favsDatastore, RecentLanguagesDataStore recentLanguageDataStore) {
    return new FillinTaskVM(application, savedStateHandle, userTasksRepository, favsDatastore, recentLanguageDataStore);
  }
}
