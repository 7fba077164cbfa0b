/*
 * Passes the key string from TaskCreateVM_HiltModules.KeyModule to Dagger, checking it with
 * checkNotNullFromProvides so a null module result throws. With no state to hold, create() returns
 * one shared instance from a holder class loaded on first use.
 */
package com.garlero.rolly.tasks.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TaskCreateVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TaskCreateVM_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TaskCreateVM_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TaskCreateVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaskCreateVM_HiltModules_KeyModule_ProvideFactory();
  }
}
