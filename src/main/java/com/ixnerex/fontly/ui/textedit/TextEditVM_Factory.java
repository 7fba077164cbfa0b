/*
 * Creates TextEditVM instances, which need no dependencies; get and newInstance build a new one
 * per call, while create returns one shared factory.
 */
package com.ixnerex.fontly.ui.textedit;

import dagger.internal.Factory;

public final class TextEditVM_Factory implements Factory<TextEditVM> {
  @Override
  public TextEditVM get() {
    return newInstance();
  }

  public static TextEditVM_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TextEditVM newInstance() {
    return new TextEditVM();
  }

  private static final class InstanceHolder {
    private static final TextEditVM_Factory INSTANCE = new TextEditVM_Factory();
  }
}
