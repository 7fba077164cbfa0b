/*
 * Builds LatestProjectsVM for Dagger from a Context and a ProjectsRepo, each held as a provider.
 * Each get() pulls one value from each provider, context first, and hands both to newInstance().
 * The two create() overloads differ only in which Provider type they accept.
 */
package com.ixnerex.fontly.ui.projects;

import android.content.Context;

import com.ixnerex.fontly.data.ProjectsRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LatestProjectsVM_Factory implements Factory<LatestProjectsVM> {
  // This provider is queried on every get(); the factory keeps no Context of its own.
  private final Provider<Context> contextProvider;

  private final Provider<ProjectsRepo> projectsRepoProvider;

  public LatestProjectsVM_Factory(Provider<Context> contextProvider,
      Provider<ProjectsRepo> projectsRepoProvider) {
    this.contextProvider = contextProvider;
    this.projectsRepoProvider = projectsRepoProvider;
  }

  @Override
  public LatestProjectsVM get() {
    return newInstance(contextProvider.get(), projectsRepoProvider.get());
  }

  // Adapts both javax.inject providers to Dagger's Provider before building the factory.
  public static LatestProjectsVM_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ProjectsRepo> projectsRepoProvider) {
    return new LatestProjectsVM_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(projectsRepoProvider));
  }

  public static LatestProjectsVM_Factory create(Provider<Context> contextProvider,
      Provider<ProjectsRepo> projectsRepoProvider) {
    return new LatestProjectsVM_Factory(contextProvider, projectsRepoProvider);
  }

  public static LatestProjectsVM newInstance(Context context, ProjectsRepo projectsRepo) {
    return new LatestProjectsVM(context, projectsRepo);
  }
}
