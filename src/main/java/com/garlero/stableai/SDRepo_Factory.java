/*
 * Builds SDRepo from seven dependencies: an SDApi, a FilesManager, an SDChatDao, a TextTranslator,
 * a root File directory, an ImageGenerator and an Android Context. Each one sits behind its own
 * provider field. get() resolves all seven on every call and passes them to newInstance in the
 * constructor's parameter order. The javax.inject create overload wraps each provider with
 * Providers.asDaggerProvider, while the other stores them as given. Both overloads pass the seven
 * providers in the same order, so they yield equivalent factories.
 */
package com.garlero.stableai;

import android.content.Context;

import com.garlero.openai.text.TextTranslator;
import com.garlero.rolly.common.files.FilesManager;
import com.garlero.rolly.common.files.ImageGenerator;
import com.garlero.stableai.db.SDChatDao;
import com.garlero.stableai.network.SDApi;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

import java.io.File;

public final class SDRepo_Factory implements Factory<SDRepo> {
  private final Provider<SDApi> sdApiProvider;

  private final Provider<FilesManager> fileManagerProvider;

  private final Provider<SDChatDao> chatDaoProvider;

  private final Provider<TextTranslator> textTranslatorProvider;

  /**
   * The root directory reaches SDRepo as a File object rather than as a path string.
   */
  private final Provider<File> rootFilesDirProvider;

  private final Provider<ImageGenerator> imageGeneratorProvider;

  private final Provider<Context> contextProvider;

  public SDRepo_Factory(Provider<SDApi> sdApiProvider, Provider<FilesManager> fileManagerProvider,
      Provider<SDChatDao> chatDaoProvider, Provider<TextTranslator> textTranslatorProvider,
      Provider<File> rootFilesDirProvider, Provider<ImageGenerator> imageGeneratorProvider,
      Provider<Context> contextProvider) {
    this.sdApiProvider = sdApiProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.chatDaoProvider = chatDaoProvider;
    this.textTranslatorProvider = textTranslatorProvider;
    this.rootFilesDirProvider = rootFilesDirProvider;
    this.imageGeneratorProvider = imageGeneratorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SDRepo get() {
    // The providers are read here rather than in the constructor, so none of the seven
    // dependencies is built until an SDRepo is requested. Whether the result is shared or fresh
    // depends on how each binding is scoped. The arguments follow the constructor order, so a new
    // dependency must be added in the matching position both here and in newInstance.
    return newInstance(sdApiProvider.get(), fileManagerProvider.get(), chatDaoProvider.get(), textTranslatorProvider.get(), rootFilesDirProvider.get(), imageGeneratorProvider.get(), contextProvider.get());
  }

  public static SDRepo_Factory create(javax.inject.Provider<SDApi> sdApiProvider,
      javax.inject.Provider<FilesManager> fileManagerProvider,
      javax.inject.Provider<SDChatDao> chatDaoProvider,
      javax.inject.Provider<TextTranslator> textTranslatorProvider,
      javax.inject.Provider<File> rootFilesDirProvider,
      javax.inject.Provider<ImageGenerator> imageGeneratorProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new SDRepo_Factory(Providers.asDaggerProvider(sdApiProvider), Providers.asDaggerProvider(fileManagerProvider), Providers.asDaggerProvider(chatDaoProvider), Providers.asDaggerProvider(textTranslatorProvider), Providers.asDaggerProvider(rootFilesDirProvider), Providers.asDaggerProvider(imageGeneratorProvider), Providers.asDaggerProvider(contextProvider));
  }

  public static SDRepo_Factory create(Provider<SDApi> sdApiProvider,
      Provider<FilesManager> fileManagerProvider, Provider<SDChatDao> chatDaoProvider,
      Provider<TextTranslator> textTranslatorProvider, Provider<File> rootFilesDirProvider,
      Provider<ImageGenerator> imageGeneratorProvider, Provider<Context> contextProvider) {
    return new SDRepo_Factory(sdApiProvider, fileManagerProvider, chatDaoProvider, textTranslatorProvider, rootFilesDirProvider, imageGeneratorProvider, contextProvider);
  }

  /**
   * Callers that already hold all seven objects can build an SDRepo directly with this, without
   * going through providers. Each argument is passed to the constructor unchanged.
   */
  public static SDRepo newInstance(SDApi sdApi, FilesManager fileManager, SDChatDao chatDao,
      TextTranslator textTranslator, File rootFilesDir, ImageGenerator imageGenerator,
      Context context) {
    return new SDRepo(sdApi, fileManager, chatDao, textTranslator, rootFilesDir, imageGenerator, context);
  }
}
