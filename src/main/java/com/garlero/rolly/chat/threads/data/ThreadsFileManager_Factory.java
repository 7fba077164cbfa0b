/*
 * Builds ThreadsFileManager objects from a single Context provider. get() fetches a Context on
 * each call and passes it to the ThreadsFileManager constructor through newInstance, so each call
 * yields a new object. The two create overloads differ only in whether the provider is a
 * javax.inject one that Providers.asDaggerProvider must wrap first.
 */
package com.garlero.rolly.chat.threads.data;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ThreadsFileManager_Factory implements Factory<ThreadsFileManager> {
  private final Provider<Context> contextProvider;

  public ThreadsFileManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ThreadsFileManager get() {
    return newInstance(contextProvider.get());
  }

  public static ThreadsFileManager_Factory create(javax.inject.Provider<Context> contextProvider) {
    return new ThreadsFileManager_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static ThreadsFileManager_Factory create(Provider<Context> contextProvider) {
    return new ThreadsFileManager_Factory(contextProvider);
  }

  public static ThreadsFileManager newInstance(Context context) {
    return new ThreadsFileManager(context);
  }
}
