/*
 * Declares the hook that injects dependencies into a MainActivity.
 */
package com.ixnerex.fontly;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
