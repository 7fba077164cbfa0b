/*
 * Supplies ProjectsDao. get() resolves a ProjectsDB through its provider, then passes it with the
 * held DbModule to getProjectsDao and returns the result. ProjectsDB is the type the getProjectsDb
 * factory produces from an app Context and two loaders. This class keeps no DAO, so each get()
 * asks the module again.
 */
package com.ixnerex.fontly.di;

import com.ixnerex.fontly.data.db.ProjectsDB;
import com.ixnerex.fontly.data.db.ProjectsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetProjectsDaoFactory implements Factory<ProjectsDao> {
  private final DbModule module;

  private final Provider<ProjectsDB> projDBProvider;

  public DbModule_GetProjectsDaoFactory(DbModule module, Provider<ProjectsDB> projDBProvider) {
    this.module = module;
    this.projDBProvider = projDBProvider;
  }

  @Override
  public ProjectsDao get() {
    return getProjectsDao(module, projDBProvider.get());
  }

  public static DbModule_GetProjectsDaoFactory create(DbModule module,
      javax.inject.Provider<ProjectsDB> projDBProvider) {
    return new DbModule_GetProjectsDaoFactory(module, Providers.asDaggerProvider(projDBProvider));
  }

  public static DbModule_GetProjectsDaoFactory create(DbModule module,
      Provider<ProjectsDB> projDBProvider) {
    return new DbModule_GetProjectsDaoFactory(module, projDBProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static ProjectsDao getProjectsDao(DbModule instance, ProjectsDB projDB) {
    return Preconditions.checkNotNullFromProvides(instance.getProjectsDao(projDB));
  }
}
