/*
 * Builds an EmptyChatScreenViewModel from a PredefinedPromptsDataSource that is fetched from its
 * provider on every get call, so each call yields a new view model. The two create overloads
 * differ only in which provider type they accept; get delegates to newInstance.
 */
package com.garlero.rolly.chat.ui;

import com.garlero.rolly.chat.data.PredefinedPromptsDataSource;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EmptyChatScreenViewModel_Factory implements Factory<EmptyChatScreenViewModel> {
  private final Provider<PredefinedPromptsDataSource> dataProvider;

  public EmptyChatScreenViewModel_Factory(Provider<PredefinedPromptsDataSource> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public EmptyChatScreenViewModel get() {
    return newInstance(dataProvider.get());
  }

  public static EmptyChatScreenViewModel_Factory create(
      javax.inject.Provider<PredefinedPromptsDataSource> dataProvider) {
    return new EmptyChatScreenViewModel_Factory(Providers.asDaggerProvider(dataProvider));
  }

  public static EmptyChatScreenViewModel_Factory create(
      Provider<PredefinedPromptsDataSource> dataProvider) {
    return new EmptyChatScreenViewModel_Factory(dataProvider);
  }

  /**
   * Direct construction path that takes the data source itself, for callers that already hold one
   * and need no provider.
   */
  public static EmptyChatScreenViewModel newInstance(PredefinedPromptsDataSource data) {
    return new EmptyChatScreenViewModel(data);
  }
}
