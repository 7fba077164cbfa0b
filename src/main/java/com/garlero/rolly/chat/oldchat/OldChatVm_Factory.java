/*
 * Builds OldChatVm objects for dependency injection from three providers: a Context, a ChatRepo
 * and a SavedStateHandle. The providers are fixed when the factory is constructed. The first
 * create overload adapts javax.inject providers, and the second takes Dagger providers as they
 * are. Each get() call asks all three providers again and passes the values to the OldChatVm
 * constructor, so it returns a new OldChatVm every time.
 */
package com.garlero.rolly.chat.oldchat;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.garlero.rolly.chat.oldchat.data.ChatRepo;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OldChatVm_Factory implements Factory<OldChatVm> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public OldChatVm_Factory(Provider<Context> contextProvider,
      Provider<ChatRepo> chatRepoProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    this.contextProvider = contextProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public OldChatVm get() {
    // The providers are read in the constructor's parameter order. Whether the same Context or
    // ChatRepo comes back on each call depends on how those providers are scoped, not on this
    // factory.
    return newInstance(contextProvider.get(), chatRepoProvider.get(), savedStateHandleProvider.get());
  }

  public static OldChatVm_Factory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ChatRepo> chatRepoProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider) {
    // Providers.asDaggerProvider wraps each javax.inject provider, so both overloads end up
    // storing the same Dagger Provider types.
    return new OldChatVm_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(chatRepoProvider), Providers.asDaggerProvider(savedStateHandleProvider));
  }

  public static OldChatVm_Factory create(Provider<Context> contextProvider,
      Provider<ChatRepo> chatRepoProvider, Provider<SavedStateHandle> savedStateHandleProvider) {
    return new OldChatVm_Factory(contextProvider, chatRepoProvider, savedStateHandleProvider);
  }

  public static OldChatVm newInstance(Context context, ChatRepo chatRepo,
      SavedStateHandle savedStateHandle) {
    return new OldChatVm(context, chatRepo, savedStateHandle);
  }
}
