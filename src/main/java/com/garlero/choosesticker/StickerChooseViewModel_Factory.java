/*
 * Creates StickerChooseViewModel objects for Dagger from a SavedStateHandle provider and a
 * FilesManager provider. Construction only records the providers. get asks each provider for a
 * value, saved state first, and passes both to newInstance, which invokes the constructor. A new
 * view model results from every get call.
 */
package com.garlero.choosesticker;

import androidx.lifecycle.SavedStateHandle;

import com.ixnerex.fontly.data.FilesManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class StickerChooseViewModel_Factory implements Factory<StickerChooseViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FilesManager> fileManProvider;

  public StickerChooseViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FilesManager> fileManProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fileManProvider = fileManProvider;
  }

  @Override
  public StickerChooseViewModel get() {
    return newInstance(savedStateHandleProvider.get(), fileManProvider.get());
  }

  /**
   * Adapts javax.inject providers to Dagger's Provider type through Providers.asDaggerProvider,
   * then delegates to the same constructor as the other create overload.
   */
  public static StickerChooseViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<FilesManager> fileManProvider) {
    return new StickerChooseViewModel_Factory(Providers.asDaggerProvider(savedStateHandleProvider), Providers.asDaggerProvider(fileManProvider));
  }

  public static StickerChooseViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<FilesManager> fileManProvider) {
    return new StickerChooseViewModel_Factory(savedStateHandleProvider, fileManProvider);
  }

  public static StickerChooseViewModel newInstance(SavedStateHandle savedStateHandle,
      FilesManager fileMan) {
    return new StickerChooseViewModel(savedStateHandle, fileMan);
  }
}
