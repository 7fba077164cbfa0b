/*
 * Supplies SDChatDb to Dagger. get asks the Context provider for the application context and
 * passes it to SDDbModule.getChatDb. Every get call runs that module method again, so each call
 * builds a new database object; nothing is cached here.
 */
package com.garlero.stableai.db;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SDDbModule_GetChatDbFactory implements Factory<SDChatDb> {
  private final SDDbModule module;

  private final Provider<Context> appContextProvider;

  public SDDbModule_GetChatDbFactory(SDDbModule module, Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SDChatDb get() {
    return getChatDb(module, appContextProvider.get());
  }

  public static SDDbModule_GetChatDbFactory create(SDDbModule module,
      javax.inject.Provider<Context> appContextProvider) {
    // Wraps the javax.inject provider so the field always holds a Dagger Provider.
    return new SDDbModule_GetChatDbFactory(module, Providers.asDaggerProvider(appContextProvider));
  }

  public static SDDbModule_GetChatDbFactory create(SDDbModule module,
      Provider<Context> appContextProvider) {
    return new SDDbModule_GetChatDbFactory(module, appContextProvider);
  }

  public static SDChatDb getChatDb(SDDbModule instance, Context appContext) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.getChatDb(appContext));
  }
}
