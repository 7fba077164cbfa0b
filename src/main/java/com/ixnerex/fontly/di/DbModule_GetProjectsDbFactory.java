/*
 * Builds the ProjectsDB binding from three inputs: an app Context, a StickerLoader and a
 * ResourceDrawableLoader. get() resolves them in that order and hands them with the held DbModule
 * to getProjectsDb. The resulting database is the input that the getProjectsDao factory takes to
 * derive the DAO. The factory keeps no database of its own, so each get() calls the module again;
 * any guarantee of a single instance has to come from outside this class. The static helper turns
 * a null module result into a NullPointerException.
 */
package com.ixnerex.fontly.di;

import android.content.Context;

import com.garlero.engine.scene.ResourceDrawableLoader;
import com.garlero.engine.scene.sticker.StickerLoader;
import com.ixnerex.fontly.data.db.ProjectsDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetProjectsDbFactory implements Factory<ProjectsDB> {
  private final DbModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<StickerLoader> stickerLoaderProvider;

  private final Provider<ResourceDrawableLoader> resourceDrawableLoaderProvider;

  public DbModule_GetProjectsDbFactory(DbModule module, Provider<Context> appContextProvider,
      Provider<StickerLoader> stickerLoaderProvider,
      Provider<ResourceDrawableLoader> resourceDrawableLoaderProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.stickerLoaderProvider = stickerLoaderProvider;
    this.resourceDrawableLoaderProvider = resourceDrawableLoaderProvider;
  }

  @Override
  public ProjectsDB get() {
    return getProjectsDb(module, appContextProvider.get(), stickerLoaderProvider.get(), resourceDrawableLoaderProvider.get());
  }

  /**
   * Each javax.inject provider is wrapped with Providers.asDaggerProvider before it is stored, so
   * the fields hold one provider type whichever overload is used.
   */
  public static DbModule_GetProjectsDbFactory create(DbModule module,
      javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<StickerLoader> stickerLoaderProvider,
      javax.inject.Provider<ResourceDrawableLoader> resourceDrawableLoaderProvider) {
    return new DbModule_GetProjectsDbFactory(module, Providers.asDaggerProvider(appContextProvider), Providers.asDaggerProvider(stickerLoaderProvider), Providers.asDaggerProvider(resourceDrawableLoaderProvider));
  }

  public static DbModule_GetProjectsDbFactory create(DbModule module,
      Provider<Context> appContextProvider, Provider<StickerLoader> stickerLoaderProvider,
      Provider<ResourceDrawableLoader> resourceDrawableLoaderProvider) {
    return new DbModule_GetProjectsDbFactory(module, appContextProvider, stickerLoaderProvider, resourceDrawableLoaderProvider);
  }

  public static ProjectsDB getProjectsDb(DbModule instance, Context appContext,
      StickerLoader stickerLoader, ResourceDrawableLoader resourceDrawableLoader) {
    return Preconditions.checkNotNullFromProvides(instance.getProjectsDb(appContext, stickerLoader, resourceDrawableLoader));
  }
}
