/*
 * Makes TaskCreateVM objects with its no-argument constructor; the stateless factory is shared
 * from a lazily loaded holder, while each get() still builds a new view model.
 */
package com.garlero.rolly.tasks.ui;

import dagger.internal.Factory;

public final class TaskCreateVM_Factory implements Factory<TaskCreateVM> {
  @Override
  public TaskCreateVM get() {
    return newInstance();
  }

  public static TaskCreateVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TaskCreateVM newInstance() {
    return new TaskCreateVM();
  }

  private static final class InstanceHolder {
    private static final TaskCreateVM_Factory INSTANCE = new TaskCreateVM_Factory();
  }
}
