/*
 * Builds PdfSummaryVm objects for Dagger from a Context provider and a ThreadsRepo provider held
 * since construction. Each get() pulls one value from each provider and hands both to newInstance,
 * which calls the constructor, so every call yields a new view model.
 */
package com.garlero.rolly.chat.ui.pdf;

import android.content.Context;

import com.garlero.rolly.chat.threads.data.ThreadsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PdfSummaryVm_Factory implements Factory<PdfSummaryVm> {
  private final Provider<Context> contextProvider;

  private final Provider<ThreadsRepo> chatRepoProvider;

  public PdfSummaryVm_Factory(Provider<Context> contextProvider,
      Provider<ThreadsRepo> chatRepoProvider) {
    this.contextProvider = contextProvider;
    this.chatRepoProvider = chatRepoProvider;
  }

  @Override
  public PdfSummaryVm get() {
    return newInstance(contextProvider.get(), chatRepoProvider.get());
  }

  public static PdfSummaryVm_Factory create(Provider<Context> contextProvider,
      Provider<ThreadsRepo> chatRepoProvider) {
    return new PdfSummaryVm_Factory(contextProvider, chatRepoProvider);
  }

  /**
   * Lets a caller that already holds both dependencies skip the providers; the argument order
   * follows the PdfSummaryVm constructor.
   */
  public static PdfSummaryVm newInstance(Context context, ThreadsRepo chatRepo) {
    return new PdfSummaryVm(context, chatRepo);
  }
}
