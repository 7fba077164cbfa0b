/*
 * Supplies MusicDao by asking DbModule.getBackgroundDao for it, given a MusicDB pulled from an
 * injected provider. This class resolves that provider on every call and keeps no result, so
 * whether repeated get() calls share one database depends on the provider.
 */
package com.garlero.music.di;

import com.garlero.music.data.db.MusicDB;
import com.garlero.music.data.db.MusicDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbModule_GetBackgroundDaoFactory implements Factory<MusicDao> {
  private final DbModule module;

  private final Provider<MusicDB> contentDBProvider;

  public DbModule_GetBackgroundDaoFactory(DbModule module, Provider<MusicDB> contentDBProvider) {
    this.module = module;
    this.contentDBProvider = contentDBProvider;
  }

  @Override
  public MusicDao get() {
    return getBackgroundDao(module, contentDBProvider.get());
  }

  public static DbModule_GetBackgroundDaoFactory create(DbModule module,
      javax.inject.Provider<MusicDB> contentDBProvider) {
    return new DbModule_GetBackgroundDaoFactory(module, Providers.asDaggerProvider(contentDBProvider));
  }

  public static DbModule_GetBackgroundDaoFactory create(DbModule module,
      Provider<MusicDB> contentDBProvider) {
    return new DbModule_GetBackgroundDaoFactory(module, contentDBProvider);
  }

  public static MusicDao getBackgroundDao(DbModule instance, MusicDB contentDB) {
    // A null returned by the module method is rejected with a NullPointerException, so
    // MusicRepoImpl never gets a null DAO through this factory.
    return Preconditions.checkNotNullFromProvides(instance.getBackgroundDao(contentDB));
  }
}
