/*
 * Builds ThreadsRepo objects from four providers: an OpenAIWrapper, a Context, a ThreadsDao and a
 * ThreadsFileManager. get() reads each provider once per call and passes the results to
 * newInstance, which calls the ThreadsRepo constructor, so every call returns a new ThreadsRepo.
 * The create overloads accept either javax.inject providers, which are wrapped with
 * Providers.asDaggerProvider, or Dagger providers, which are used directly.
 */
package com.garlero.rolly.chat.threads.data;

import android.content.Context;

import com.garlero.openai.network.OpenAIWrapper;
import com.garlero.rolly.chat.threads.data.db.ThreadsDao;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ThreadsRepo_Factory implements Factory<ThreadsRepo> {
  private final Provider<OpenAIWrapper> openAIWrapperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ThreadsDao> threadsDaoProvider;

  private final Provider<ThreadsFileManager> threadsFileManagerProvider;

  public ThreadsRepo_Factory(Provider<OpenAIWrapper> openAIWrapperProvider,
      Provider<Context> contextProvider, Provider<ThreadsDao> threadsDaoProvider,
      Provider<ThreadsFileManager> threadsFileManagerProvider) {
    this.openAIWrapperProvider = openAIWrapperProvider;
    this.contextProvider = contextProvider;
    this.threadsDaoProvider = threadsDaoProvider;
    this.threadsFileManagerProvider = threadsFileManagerProvider;
  }

  @Override
  public ThreadsRepo get() {
    // Values are pulled in the constructor's parameter order, with OpenAIWrapper first rather than
    // Context as in ChatRepo_Factory. The arguments have different types, so reordering them here
    // without changing the ThreadsRepo constructor would not compile.
    return newInstance(openAIWrapperProvider.get(), contextProvider.get(), threadsDaoProvider.get(), threadsFileManagerProvider.get());
  }

  public static ThreadsRepo_Factory create(javax.inject.Provider<OpenAIWrapper> openAIWrapperProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ThreadsDao> threadsDaoProvider,
      javax.inject.Provider<ThreadsFileManager> threadsFileManagerProvider) {
    return new ThreadsRepo_Factory(Providers.asDaggerProvider(openAIWrapperProvider), Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(threadsDaoProvider), Providers.asDaggerProvider(threadsFileManagerProvider));
  }

  public static ThreadsRepo_Factory create(Provider<OpenAIWrapper> openAIWrapperProvider,
      Provider<Context> contextProvider, Provider<ThreadsDao> threadsDaoProvider,
      Provider<ThreadsFileManager> threadsFileManagerProvider) {
    return new ThreadsRepo_Factory(openAIWrapperProvider, contextProvider, threadsDaoProvider, threadsFileManagerProvider);
  }

  /**
   * This method is static, so a ThreadsRepo can be built from dependencies already in hand without
   * going through the providers.
   */
  public static ThreadsRepo newInstance(OpenAIWrapper openAIWrapper, Context context,
      ThreadsDao threadsDao, ThreadsFileManager threadsFileManager) {
    return new ThreadsRepo(openAIWrapper, context, threadsDao, threadsFileManager);
  }
}
