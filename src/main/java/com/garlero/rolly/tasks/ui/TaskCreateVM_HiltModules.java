/*
 * Registers TaskCreateVM through two multibindings that share one key string. BindsModule puts the
 * ViewModel into a map keyed by its fully qualified class name, and KeyModule adds that same name
 * to a set of keys. Both strings must keep matching TaskCreateVM's real name.
 */
package com.garlero.rolly.tasks.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TaskCreateVM_HiltModules {
  private TaskCreateVM_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.garlero.rolly.tasks.ui.TaskCreateVM")
    public abstract ViewModel binds(TaskCreateVM vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.garlero.rolly.tasks.ui.TaskCreateVM";
    }
  }
}
