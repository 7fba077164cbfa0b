/*
 * Builds ChatRepo objects for dependency injection from four providers: a Context, a ChatDao, an
 * OpenAIWrapper and a ThreadsFileManager. The create overloads either wrap javax.inject providers
 * or keep Dagger providers as they are. get() pulls one value from each provider and hands them to
 * newInstance, which calls the ChatRepo constructor, so every call yields a new ChatRepo.
 * newInstance is static, so code that already holds the four dependencies can build a ChatRepo
 * without a factory.
 */
package com.garlero.rolly.chat.oldchat.data;

import android.content.Context;

import com.garlero.openai.network.OpenAIWrapper;
import com.garlero.rolly.chat.oldchat.data.db.ChatDao;
import com.garlero.rolly.chat.threads.data.ThreadsFileManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ChatRepo_Factory implements Factory<ChatRepo> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatDao> chatDaoProvider;

  private final Provider<OpenAIWrapper> openAIWrapperProvider;

  private final Provider<ThreadsFileManager> threadsFileManagerProvider;

  public ChatRepo_Factory(Provider<Context> contextProvider, Provider<ChatDao> chatDaoProvider,
      Provider<OpenAIWrapper> openAIWrapperProvider,
      Provider<ThreadsFileManager> threadsFileManagerProvider) {
    this.contextProvider = contextProvider;
    this.chatDaoProvider = chatDaoProvider;
    this.openAIWrapperProvider = openAIWrapperProvider;
    this.threadsFileManagerProvider = threadsFileManagerProvider;
  }

  @Override
  public ChatRepo get() {
    // The four providers are queried in this fixed order on every call. If any of them throws, no
    // ChatRepo is built and the exception reaches the caller.
    return newInstance(contextProvider.get(), chatDaoProvider.get(), openAIWrapperProvider.get(), threadsFileManagerProvider.get());
  }

  public static ChatRepo_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ChatDao> chatDaoProvider,
      javax.inject.Provider<OpenAIWrapper> openAIWrapperProvider,
      javax.inject.Provider<ThreadsFileManager> threadsFileManagerProvider) {
    // Providers.asDaggerProvider wraps each javax.inject provider, so this overload stores the
    // same Dagger Provider types as the overload below it.
    return new ChatRepo_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(chatDaoProvider), Providers.asDaggerProvider(openAIWrapperProvider), Providers.asDaggerProvider(threadsFileManagerProvider));
  }

  public static ChatRepo_Factory create(Provider<Context> contextProvider,
      Provider<ChatDao> chatDaoProvider, Provider<OpenAIWrapper> openAIWrapperProvider,
      Provider<ThreadsFileManager> threadsFileManagerProvider) {
    return new ChatRepo_Factory(contextProvider, chatDaoProvider, openAIWrapperProvider, threadsFileManagerProvider);
  }

  public static ChatRepo newInstance(Context context, ChatDao chatDao,
      OpenAIWrapper openAIWrapper, ThreadsFileManager threadsFileManager) {
    return new ChatRepo(context, chatDao, openAIWrapper, threadsFileManager);
  }
}
