/*
 * Dagger factory for DiscoverTasksVM that takes a Context and a UserTasksRepository from stored
 * providers each time get() runs. newInstance performs the constructor call, so every get() yields
 * a new view model. The two create overloads differ only in provider type; javax.inject providers
 * are adapted with Providers.asDaggerProvider before being stored.
 */
package com.garlero.rolly.tasks.ui.discover;

import android.content.Context;

import com.garlero.rolly.tasks.core.UserTasksRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DiscoverTasksVM_Factory implements Factory<DiscoverTasksVM> {
  private final Provider<Context> contextProvider;

  private final Provider<UserTasksRepository> userTasksRepoProvider;

  public DiscoverTasksVM_Factory(Provider<Context> contextProvider,
      Provider<UserTasksRepository> userTasksRepoProvider) {
    this.contextProvider = contextProvider;
    this.userTasksRepoProvider = userTasksRepoProvider;
  }

  @Override
  public DiscoverTasksVM get() {
    // The Context is resolved before the repository, the same order as the constructor's
    // parameters.
    return newInstance(contextProvider.get(), userTasksRepoProvider.get());
  }

  public static DiscoverTasksVM_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<UserTasksRepository> userTasksRepoProvider) {
    return new DiscoverTasksVM_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(userTasksRepoProvider));
  }

  public static DiscoverTasksVM_Factory create(Provider<Context> contextProvider,
      Provider<UserTasksRepository> userTasksRepoProvider) {
    return new DiscoverTasksVM_Factory(contextProvider, userTasksRepoProvider);
  }

  public static DiscoverTasksVM newInstance(Context context, UserTasksRepository userTasksRepo) {
    return new DiscoverTasksVM(context, userTasksRepo);
  }
}
