/*
 * Builds ThreadsVm objects from a Context provider and a ThreadsRepo provider; the ThreadsRepo
 * provider is held in the field chatRepoProvider. Each get() call fetches both values and calls
 * the ThreadsVm constructor through newInstance, so it returns a new ThreadsVm every time. The two
 * create overloads differ only in whether the providers are javax.inject ones that need wrapping.
 */
package com.garlero.rolly.chat.threads.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ThreadsVm_Factory implements Factory<ThreadsVm> {
  private final Provider<Context> contextProvider;

  private final Provider<ThreadsRepo> chatRepoProvider;

  public ThreadsVm_Factory(Provider<Context> contextProvider,
      Provider<ThreadsRepo> chatRepoProvider) {
    this.contextProvider = contextProvider;
    this.chatRepoProvider = chatRepoProvider;
  }

  @Override
  public ThreadsVm get() {
    return newInstance(contextProvider.get(), chatRepoProvider.get());
  }

  public static ThreadsVm_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ThreadsRepo> chatRepoProvider) {
    return new ThreadsVm_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(chatRepoProvider));
  }

  public static ThreadsVm_Factory create(Provider<Context> contextProvider,
      Provider<ThreadsRepo> chatRepoProvider) {
    return new ThreadsVm_Factory(contextProvider, chatRepoProvider);
  }

  public static ThreadsVm newInstance(Context context, ThreadsRepo chatRepo) {
    return new ThreadsVm(context, chatRepo);
  }
}
