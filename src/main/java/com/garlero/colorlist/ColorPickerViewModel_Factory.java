/*
 * Produces ColorPickerViewModel instances for Dagger from a single BookmarkedColorDao provider.
 * get fetches the DAO and forwards it to newInstance, which calls the constructor, so each call
 * returns a new view model.
 */
package com.garlero.colorlist;

import com.garlero.colorlist.db.BookmarkedColorDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ColorPickerViewModel_Factory implements Factory<ColorPickerViewModel> {
  private final Provider<BookmarkedColorDao> bookmarkedColorDaoProvider;

  public ColorPickerViewModel_Factory(Provider<BookmarkedColorDao> bookmarkedColorDaoProvider) {
    this.bookmarkedColorDaoProvider = bookmarkedColorDaoProvider;
  }

  @Override
  public ColorPickerViewModel get() {
    return newInstance(bookmarkedColorDaoProvider.get());
  }

  /**
   * Accepts a javax.inject provider and converts it with Providers.asDaggerProvider, so the field
   * always holds Dagger's Provider type.
   */
  public static ColorPickerViewModel_Factory create(
      javax.inject.Provider<BookmarkedColorDao> bookmarkedColorDaoProvider) {
    return new ColorPickerViewModel_Factory(Providers.asDaggerProvider(bookmarkedColorDaoProvider));
  }

  public static ColorPickerViewModel_Factory create(
      Provider<BookmarkedColorDao> bookmarkedColorDaoProvider) {
    return new ColorPickerViewModel_Factory(bookmarkedColorDaoProvider);
  }

  public static ColorPickerViewModel newInstance(BookmarkedColorDao bookmarkedColorDao) {
    return new ColorPickerViewModel(bookmarkedColorDao);
  }
}
