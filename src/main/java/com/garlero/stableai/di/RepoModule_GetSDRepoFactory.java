/*
 * Builds SDRepo for Dagger from the image API, file manager, chat DAO, text translator, image
 * generator and a Context. The constructor keeps only providers, so nothing is resolved until get
 * runs. get then asks every provider for a value and passes them all to RepoModule.getSDRepo, and
 * a null result is rejected. The two create overloads differ only in whether they accept
 * javax.inject or Dagger providers.
 */
package com.garlero.stableai.di;

import android.content.Context;
import com.garlero.openai.text.TextTranslator;
import com.garlero.rolly.common.files.FilesManager;
import com.garlero.rolly.common.files.ImageGenerator;
import com.garlero.stableai.SDRepo;
import com.garlero.stableai.db.SDChatDao;
import com.garlero.stableai.network.SDApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class RepoModule_GetSDRepoFactory implements Factory<SDRepo> {
  private final RepoModule module;

  private final Provider<SDApi> sdApiProvider;

  private final Provider<FilesManager> fileManagerProvider;

  private final Provider<SDChatDao> chatDaoProvider;

  private final Provider<TextTranslator> textTranslatorProvider;

  /**
   * RepoModule.provideImageGenerator is the module's binding for this type, and it is built from a
   * RunWareImageGenerator.
   */
  private final Provider<ImageGenerator> imageGeneratorProvider;

  private final Provider<Context> contextProvider;

  /**
   * Stores providers, not values, so building this factory creates none of the dependencies.
   */
  public RepoModule_GetSDRepoFactory(RepoModule module, Provider<SDApi> sdApiProvider,
      Provider<FilesManager> fileManagerProvider, Provider<SDChatDao> chatDaoProvider,
      Provider<TextTranslator> textTranslatorProvider,
      Provider<ImageGenerator> imageGeneratorProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.sdApiProvider = sdApiProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.chatDaoProvider = chatDaoProvider;
    this.textTranslatorProvider = textTranslatorProvider;
    this.imageGeneratorProvider = imageGeneratorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SDRepo get() {
    // Arguments are positional and follow getSDRepo's parameter order. A new dependency has to be
    // added to the fields, the constructor, both create overloads and this call together.
    return getSDRepo(module, sdApiProvider.get(), fileManagerProvider.get(), chatDaoProvider.get(), textTranslatorProvider.get(), imageGeneratorProvider.get(), contextProvider.get());
  }

  public static RepoModule_GetSDRepoFactory create(RepoModule module,
      javax.inject.Provider<SDApi> sdApiProvider,
      javax.inject.Provider<FilesManager> fileManagerProvider,
      javax.inject.Provider<SDChatDao> chatDaoProvider,
      javax.inject.Provider<TextTranslator> textTranslatorProvider,
      javax.inject.Provider<ImageGenerator> imageGeneratorProvider,
      javax.inject.Provider<Context> contextProvider) {
    // Each javax.inject provider is wrapped so the constructor only ever receives Dagger
    // providers.
    return new RepoModule_GetSDRepoFactory(module, Providers.asDaggerProvider(sdApiProvider), Providers.asDaggerProvider(fileManagerProvider), Providers.asDaggerProvider(chatDaoProvider), Providers.asDaggerProvider(textTranslatorProvider), Providers.asDaggerProvider(imageGeneratorProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static RepoModule_GetSDRepoFactory create(RepoModule module,
      Provider<SDApi> sdApiProvider, Provider<FilesManager> fileManagerProvider,
      Provider<SDChatDao> chatDaoProvider, Provider<TextTranslator> textTranslatorProvider,
      Provider<ImageGenerator> imageGeneratorProvider, Provider<Context> contextProvider) {
    return new RepoModule_GetSDRepoFactory(module, sdApiProvider, fileManagerProvider, chatDaoProvider, textTranslatorProvider, imageGeneratorProvider, contextProvider);
  }

  public static SDRepo getSDRepo(RepoModule instance, SDApi sdApi, FilesManager fileManager,
      SDChatDao chatDao, TextTranslator textTranslator, ImageGenerator imageGenerator,
      Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers of this path never receive a null SDRepo.
    return Preconditions.checkNotNullFromProvides(instance.getSDRepo(sdApi, fileManager, chatDao, textTranslator, imageGenerator, context));
  }
}
