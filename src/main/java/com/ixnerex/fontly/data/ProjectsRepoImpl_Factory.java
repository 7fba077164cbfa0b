/*
 * Builds a ProjectsRepoImpl for Dagger from a ProjectsDao that its provider supplies only when
 * get() is called.
 */
package com.ixnerex.fontly.data;

import com.ixnerex.fontly.data.db.ProjectsDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ProjectsRepoImpl_Factory implements Factory<ProjectsRepoImpl> {
  private final Provider<ProjectsDao> projectsDaoProvider;

  public ProjectsRepoImpl_Factory(Provider<ProjectsDao> projectsDaoProvider) {
    this.projectsDaoProvider = projectsDaoProvider;
  }

  @Override
  public ProjectsRepoImpl get() {
    // Each call fetches the DAO anew from the provider and wraps it in a new repository object.
    return newInstance(projectsDaoProvider.get());
  }

  /**
   * Wraps the javax.inject provider so that this overload and the Dagger-typed one store the same
   * kind of field.
   */
  public static ProjectsRepoImpl_Factory create(
      javax.inject.Provider<ProjectsDao> projectsDaoProvider) {
    return new ProjectsRepoImpl_Factory(Providers.asDaggerProvider(projectsDaoProvider));
  }

  public static ProjectsRepoImpl_Factory create(Provider<ProjectsDao> projectsDaoProvider) {
    return new ProjectsRepoImpl_Factory(projectsDaoProvider);
  }

  public static ProjectsRepoImpl newInstance(ProjectsDao projectsDao) {
    return new ProjectsRepoImpl(projectsDao);
  }
}
