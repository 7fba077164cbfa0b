/*
 * Supplies GetTemplateVideoFileUseCase objects by combining a CustomTemplatesRepo with a
 * CachedFilesManager, each taken from its own provider. Either create overload, or the
 * constructor, only stores the providers. The dependencies are fetched later, once per get() call,
 * and passed to newInstance, which is the single place the use case is constructed. No instance is
 * cached here, so every get() yields a new use case.
 */
package com.garlero.customtemplates.usecase;

import com.garlero.customtemplates.CustomTemplatesRepo;
import com.garlero.network.cache.CachedFilesManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetTemplateVideoFileUseCase_Factory implements Factory<GetTemplateVideoFileUseCase> {
  private final Provider<CustomTemplatesRepo> templatesRepoProvider;

  private final Provider<CachedFilesManager> cachedFilesManagerProvider;

  public GetTemplateVideoFileUseCase_Factory(Provider<CustomTemplatesRepo> templatesRepoProvider,
      Provider<CachedFilesManager> cachedFilesManagerProvider) {
    this.templatesRepoProvider = templatesRepoProvider;
    this.cachedFilesManagerProvider = cachedFilesManagerProvider;
  }

  @Override
  public GetTemplateVideoFileUseCase get() {
    // The repo is resolved before the files manager because Java evaluates call arguments in
    // order.
    return newInstance(templatesRepoProvider.get(), cachedFilesManagerProvider.get());
  }

  public static GetTemplateVideoFileUseCase_Factory create(
      javax.inject.Provider<CustomTemplatesRepo> templatesRepoProvider,
      javax.inject.Provider<CachedFilesManager> cachedFilesManagerProvider) {
    // The javax.inject variants are adapted with Providers.asDaggerProvider before the constructor
    // stores them.
    return new GetTemplateVideoFileUseCase_Factory(Providers.asDaggerProvider(templatesRepoProvider), Providers.asDaggerProvider(cachedFilesManagerProvider));
  }

  public static GetTemplateVideoFileUseCase_Factory create(
      Provider<CustomTemplatesRepo> templatesRepoProvider,
      Provider<CachedFilesManager> cachedFilesManagerProvider) {
    return new GetTemplateVideoFileUseCase_Factory(templatesRepoProvider, cachedFilesManagerProvider);
  }

  /**
   * Also usable without any providers when both dependencies are already at hand.
   */
  public static GetTemplateVideoFileUseCase newInstance(CustomTemplatesRepo templatesRepo,
      CachedFilesManager cachedFilesManager) {
    return new GetTemplateVideoFileUseCase(templatesRepo, cachedFilesManager);
  }
}
