/*
 * Supplies an EffectsDao to Dagger in two steps: fetch an EffectsDB from the provider, then ask
 * the held DbModule for that database's DAO. Both steps run on every get(), so this factory by
 * itself never reuses a DAO or a database between calls.
 */
package com.ixnerex.fontly.data.di;

import com.ixnerex.fontly.data.db.effect.EffectsDB;
import com.ixnerex.fontly.data.db.effect.EffectsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class DbModule_GetEffectsDaoFactory implements Factory<EffectsDao> {
  private final DbModule module;

  private final Provider<EffectsDB> contentDBProvider;

  public DbModule_GetEffectsDaoFactory(DbModule module, Provider<EffectsDB> contentDBProvider) {
    this.module = module;
    this.contentDBProvider = contentDBProvider;
  }

  @Override
  public EffectsDao get() {
    return getEffectsDao(module, contentDBProvider.get());
  }

  public static DbModule_GetEffectsDaoFactory create(DbModule module,
      javax.inject.Provider<EffectsDB> contentDBProvider) {
    // Adapts the javax.inject provider so that both create overloads store a Dagger provider
    // alongside the same module.
    return new DbModule_GetEffectsDaoFactory(module, Providers.asDaggerProvider(contentDBProvider));
  }

  public static DbModule_GetEffectsDaoFactory create(DbModule module,
      Provider<EffectsDB> contentDBProvider) {
    return new DbModule_GetEffectsDaoFactory(module, contentDBProvider);
  }

  public static EffectsDao getEffectsDao(DbModule instance, EffectsDB contentDB) {
    // Stops a null DAO from the module with a NullPointerException instead of injecting it.
    return Preconditions.checkNotNullFromProvides(instance.getEffectsDao(contentDB));
  }
}
