/*
 * Supplies the string key from PdfSummaryVm_HiltModules.KeyModule to Dagger through a stateless
 * factory, so one shared instance lives in a lazily loaded holder class. provide() passes the
 * module's value through checkNotNullFromProvides, which throws if that value is null.
 */
package com.garlero.rolly.chat.ui.pdf;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PdfSummaryVm_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PdfSummaryVm_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PdfSummaryVm_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PdfSummaryVm_HiltModules_KeyModule_ProvideFactory INSTANCE = new PdfSummaryVm_HiltModules_KeyModule_ProvideFactory();
  }
}
