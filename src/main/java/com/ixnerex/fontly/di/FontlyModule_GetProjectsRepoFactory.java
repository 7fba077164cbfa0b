/*
 * Supplies the ProjectsRepo type, which LatestProjectsVM receives, by handing a ProjectsRepoImpl
 * to FontlyModule's getProjectsRepo. get() first resolves the implementation through its provider.
 * The module's result then passes a null check that throws NullPointerException. Nothing is kept
 * between calls, so repeated get() calls repeat the module call.
 */
package com.ixnerex.fontly.di;

import com.ixnerex.fontly.data.ProjectsRepo;
import com.ixnerex.fontly.data.ProjectsRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FontlyModule_GetProjectsRepoFactory implements Factory<ProjectsRepo> {
  private final FontlyModule module;

  private final Provider<ProjectsRepoImpl> projectsRepoImplProvider;

  public FontlyModule_GetProjectsRepoFactory(FontlyModule module, Provider<ProjectsRepoImpl> projectsRepoImplProvider) {
    this.module = module;
    this.projectsRepoImplProvider = projectsRepoImplProvider;
  }

  @Override
  public ProjectsRepo get() {
    return getProjectsRepo(module, projectsRepoImplProvider.get());
  }

  /**
   * Lets callers that hold a javax.inject provider build the factory; the provider is wrapped with
   * Providers.asDaggerProvider.
   */
  public static FontlyModule_GetProjectsRepoFactory create(FontlyModule module, javax.inject.Provider<ProjectsRepoImpl> projectsRepoImplProvider) {
    return new FontlyModule_GetProjectsRepoFactory(module, Providers.asDaggerProvider(projectsRepoImplProvider));
  }

  public static FontlyModule_GetProjectsRepoFactory create(FontlyModule module, Provider<ProjectsRepoImpl> projectsRepoImplProvider) {
    return new FontlyModule_GetProjectsRepoFactory(module, projectsRepoImplProvider);
  }

  public static ProjectsRepo getProjectsRepo(FontlyModule instance, ProjectsRepoImpl projectsRepoImpl) {
    return Preconditions.checkNotNullFromProvides(instance.getProjectsRepo(projectsRepoImpl));
  }
}
