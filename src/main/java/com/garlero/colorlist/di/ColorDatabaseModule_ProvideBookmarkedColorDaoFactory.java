/*
 * Lets Dagger obtain a BookmarkedColorDao from a ColorDatabase by delegating to
 * provideBookmarkedColorDao on ColorDatabaseModule's shared INSTANCE. get reads the database
 * provider and passes the value to the static provideBookmarkedColorDao. A database must therefore
 * be obtainable before any DAO can be produced.
 */
package com.garlero.colorlist.di;

import com.garlero.colorlist.db.BookmarkedColorDao;
import com.garlero.colorlist.db.ColorDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ColorDatabaseModule_ProvideBookmarkedColorDaoFactory implements Factory<BookmarkedColorDao> {
  private final Provider<ColorDatabase> databaseProvider;

  public ColorDatabaseModule_ProvideBookmarkedColorDaoFactory(
      Provider<ColorDatabase> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public BookmarkedColorDao get() {
    return provideBookmarkedColorDao(databaseProvider.get());
  }

  public static ColorDatabaseModule_ProvideBookmarkedColorDaoFactory create(
      javax.inject.Provider<ColorDatabase> databaseProvider) {
    return new ColorDatabaseModule_ProvideBookmarkedColorDaoFactory(Providers.asDaggerProvider(databaseProvider));
  }

  public static ColorDatabaseModule_ProvideBookmarkedColorDaoFactory create(
      Provider<ColorDatabase> databaseProvider) {
    return new ColorDatabaseModule_ProvideBookmarkedColorDaoFactory(databaseProvider);
  }

  public static BookmarkedColorDao provideBookmarkedColorDao(ColorDatabase database) {
    // Preconditions.checkNotNullFromProvides throws a NullPointerException if the module method
    // returns null, so a missing DAO fails here rather than later in whatever consumes it.
    return Preconditions.checkNotNullFromProvides(ColorDatabaseModule.INSTANCE.provideBookmarkedColorDao(database));
  }
}
