/*
 * Declares the one method through which a MainFragment receives its injected members.
 */
package com.ixnerex.fontly;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
