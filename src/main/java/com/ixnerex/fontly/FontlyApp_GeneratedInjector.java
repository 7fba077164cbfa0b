/*
 * Declares a single method that takes a FontlyApp instance for injection.
 */
package com.ixnerex.fontly;

public interface FontlyApp_GeneratedInjector {
  void injectFontlyApp(FontlyApp fontlyApp);
}
