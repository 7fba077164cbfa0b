/*
 * Declares the one injection entry point for a ChooseGenreFragment instance.
 */
package com.garlero.music.ui;

public interface ChooseGenreFragment_GeneratedInjector {
  void injectChooseGenreFragment(ChooseGenreFragment chooseGenreFragment);
}
